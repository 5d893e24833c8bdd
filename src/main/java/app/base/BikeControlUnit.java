/*
 * Base class for motorcycle control units that talks to the ECU through the adapter by sending
 * request byte arrays and reading the first answer's data. Reading and writing operations such as
 * readValuesNow, getAllItems, readCoding and writeCoding first call isReadable, which sends a
 * protocol-specific connection probe and sets Cu's active flag; later requests are sent only while
 * that flag is set. Answers are accepted by checking their first byte against an expected positive
 * code, usually through Companion.matches, where the answer's first byte equals the request byte
 * plus 0x40. Coding is read block by block from a table the native library returns, and is written
 * back block by block before a reset and a wait. Shared state is the active flag, the variant
 * taken from the last status answer, and Cu's block and result fields, which are reached through
 * the alias accessors.
 */
package app.base;

import app.model.ConfigItem;
import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.EnabledByte;
import app.model.FaultCode;
import app.model.FaultState;
import app.model.FlagPair;
import app.model.Header;
import app.model.Protocol;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;

import app.bits.ByteUtils;
import app.bits.ErrorCode;
import app.blockfile.Block;
import app.coding.BlockRange;
import app.coding.CodeHelper;
import app.coding.CodingBackup;
import app.coding.CodingReport;
import app.coding.Commands;
import app.coding.LegacyCodingBackup;
import app.coding.VersionInfo;
import app.diag.ui.CodingListFragment;
import app.elm327.CustomInterface;
import app.errors.ui.ErrorFragment;
import app.function.FunctionList;
import app.ids.StringIds;
import app.codes.CodeEntry;
import app.codes.CodeList;
import app.status.ui.StatusFragment;
import app.translation.TranslationManager;

import actuators.BikeActuatorsFragment;
import actuators.BikeAdaptationsFragment;
import actuators.BikeIdentificationFragment;
import actuators.BikeServiceFragment;
import actuators.BikeServiceFunctionsFragment;
import actuators.BikeServiceResetFragment;
import actuators.ConfigurationFragment;
import actuators.TroubleCodeFragment;

import device.actuator.ActuatorJob;
import device.actuator.ActuatorRegistry;
import app.adaption.AdaptionList;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import kotlin.NotImplementedError;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;

public abstract class BikeControlUnit extends Cu {
   public static final BikeControlUnit.Companion COMPANION = new BikeControlUnit.Companion();
   public static final int groupSize = 8;
   /**
    * Variant byte from the last enabled status answer; stays -1 until buildReadCommand first gets
    * one, and keeps its old value when a later status read fails.
    */
   private int variant = -1;

   /**
    * Static entry point for other code; same rule as Companion.matches.
    */
   public static final boolean matchesAnswer(byte[] cmd, byte[] answer) {
      return COMPANION.matches(cmd, answer);
   }

   // The adapter, the connection check and Cu's block cache under the names older units use
   protected final CustomInterface getInterface() {
      return this.getAdapter();
   }

   /**
    * Runs the full connection probe in isReadable and stores its outcome, so calling it sends
    * requests to the ECU rather than only reading a flag.
    */
   protected final boolean ensureConnected() {
      this.setActive(this.isReadable());
      return this.isActive();
   }

   protected final int getCachedGroupId() {
      return this.getBlockStart();
   }

   protected final void setCachedGroupId(int value) {
      this.setBlockStart(value);
   }

   protected final int getCachedIndex() {
      return this.getBlockEnd();
   }

   protected final void setCachedIndex(int value) {
      this.setBlockEnd(value);
   }

   /**
    * Shares Cu's blockStart with the cached group id, so setting either one changes the other.
    */
   protected final int getCachedParameterId() {
      return this.getBlockStart();
   }

   protected final void setCachedParameterId(int value) {
      this.setBlockStart(value);
   }

   /**
    * Shares Cu's blockEnd with the cached index, so setting either one changes the other.
    */
   protected final int getCachedChildId() {
      return this.getBlockEnd();
   }

   protected final void setCachedChildId(int value) {
      this.setBlockEnd(value);
   }

   protected final ResultList getCachedResults() {
      return this.getLastResults();
   }

   protected final void setCachedResults(ResultList value) {
      this.setLastResults(value);
   }

   /** KWP2000 AccessTimingParameter with "set to default values" (83 02). */
   protected final byte[] getDefaultTiming() {
      return new byte[]{(byte) 0x83, 0x02};
   }

   /** Sends a timing request before a connection check; its answer is not checked. */
   protected final void setTiming(byte[] request) {
      this.getAdapter().send(request, 1000);
   }

   /**
    * Returns the text lines the native library holds for a key; readCoding builds that key from
    * the ECU address and the status byte in hex.
    */
   private final String[] decodeTable(String key) {
      return NativeLibRalleMex.j(key);
   }

   private final String translateCode(String code) {
      // strip leading zeros but keep a single "0"
      String trimmed = new Regex("^0+(?!$)").replace(code, "");
      return NativeLibRalleMex.q(this.getIdentifier(), trimmed, TranslationManager.INSTANCE.getLanguageIndex());
   }

   /**
    * Reads the variant status; it counts as enabled only when the first answer has more than two
    * bytes and starts with 90 (0x5A), and the value is byte 2. Anything else gives disabled with
    * value 0.
    */
   private final EnabledByte readStatus() {
      ArrayList answers = this.getAdapter().send(Commands.variantRequest(), 3000);
      if (answers.size() > 0 && ((EcuResponse) answers.get(0)).getData().length > 2) {
         byte[] data = ((EcuResponse) answers.get(0)).getData();
         if (data[0] == 90) {
            return new EnabledByte(true, data[2]);
         }
      }

      return new EnabledByte(false, (byte) 0);
   }

   /**
    * Returns the timing values from a 0x62 answer: a 7-byte answer fills all four from bytes 3 to
    * 6, and a 6-byte answer fills the first three, with 0 as the fourth. Any other answer gives a
    * default BlockRange.
    */
   private final BlockRange readTimings() {
      ArrayList answers = this.getAdapter().send(Commands.timingRequest(), 3000);
      if (answers.size() > 0) {
         byte[] data = ((EcuResponse) answers.get(0)).getData();
         if (data[0] == 98) {
            if (data.length == 7) {
               return new BlockRange(data[3], data[4], data[5], data[6]);
            }

            if (data.length == 6) {
               return new BlockRange(data[3], data[4], data[5], 0);
            }
         }
      }

      return new BlockRange();
   }

   /**
    * Translates a free text into the current UI language through the native library; readDataNow
    * uses it to label coding options.
    */
   private final String translateText(String text) {
      return NativeLibRalleMex.A(text, TranslationManager.INSTANCE.getLanguageIndex());
   }

   /**
    * buildReadCommand runs before the connection check, so the status request goes out first. The
    * result is the first answer's data, or an empty array when there is no answer, the unit is
    * inactive, or an exception occurs.
    */
   private final byte[] readRawBlock() {
      byte[] data = new byte[0];
      byte[] command = this.buildReadCommand();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(command, 3000);
            if (answers.size() > 0) {
               data = ((EcuResponse) answers.get(0)).getData();
               if (data[0] == 98) {
                  return data;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return data;
   }

   /**
    * Picks byte 2 of the read command from the variant. For example, variant 8 gives 10, variant 6
    * gives 11, and variant 16 or any other value gives 12. When the status is not enabled, the
    * command keeps the byte that readBlockRequest supplied.
    */
   private final byte[] buildReadCommand() {
      byte[] command = Commands.readBlockRequest();
      EnabledByte status = this.readStatus();
      if (status.isEnabled()) {
         int value = ByteUtils.toUnsignedInt(status.getValue());
         this.variant = value;
         switch (value) {
            case 2:
            case 6:
            case 7:
               command[2] = 11;
               break;
            case 8:
            case 9:
               command[2] = 10;
               break;
            default:
               command[2] = 12;
               break;
         }
      }

      return command;
   }

   /**
    * Loads the data set for this unit's identifier and hands its six tables to Cu's setters;
    * getServiceData calls this lazily when the services table is empty.
    */
   private final void loadInfo() {
      CuDataSet dataSet = new CuDataSet();
      dataSet.load(this.getIdentifier());
      this.setReadings(dataSet.getParameters());
      this.setDataSet(dataSet.getActuators());
      this.setServices(dataSet.getTroubleCodes());
      this.setParameters(dataSet.getFunctions());
      this.setFaults(dataSet.getIdentifications());
      this.setSettings(dataSet.getUtilities());
   }

   /**
    * Requests one coding block by the first two identifier bytes and returns the answer without
    * its three leading bytes; for example, a 10-byte 0x62 answer yields 7 bytes. Any other answer
    * yields an empty array.
    */
   private final byte[] readCodingBlock(byte[] identifier) {
      Commands.codingBlockRequest()[1] = identifier[0];
      Commands.codingBlockRequest()[2] = identifier[1];
      ArrayList answers = this.getAdapter().send(Commands.codingBlockRequest(), 3000);
      if (answers.size() > 0) {
         byte[] data = ((EcuResponse) answers.get(0)).getData();
         if (data[0] == 98) {
            return ArraysKt.copyOfRange(data, 3, data.length);
         }
      }

      return new byte[0];
   }

   /**
    * Reads three date-code bytes (answer bytes 3, 4 and 5, so the answer needs at least six bytes)
    * and converts each one through the native library. The VersionInfo order is factory, actual,
    * previous; any failure gives three empty strings.
    */
   private final VersionInfo readDateCodes() {
      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.dateCodesRequest(), 3000);
            if (answers.size() > 0 && ((EcuResponse) answers.get(0)).getData().length > 5) {
               return new VersionInfo(NativeLibRalleMex.w(ByteUtils.toUnsignedInt(((EcuResponse) answers.get(0)).getData()[3])),
                     NativeLibRalleMex.w(ByteUtils.toUnsignedInt(((EcuResponse) answers.get(0)).getData()[4])),
                     NativeLibRalleMex.w(ByteUtils.toUnsignedInt(((EcuResponse) answers.get(0)).getData()[5])));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return new VersionInfo("", "", "");
   }

   /**
    * Fixed placeholder item; group and index are ignored.
    */
   @Override
   public ResultItem getDataItem(int group, int index) {
      return new ResultItem(0, "text", "value", "units");
   }

   @Override
   public boolean isConnected() {
      return true;
   }

   @Override
   public ArrayList getFaultCodeList() {
      return new ArrayList<>();
   }

   /**
    * Constant answers: the unit always reports itself as busy here, and isConnected above always
    * reports true, whatever the adapter's state.
    */
   @Override
   public boolean isBusy() {
      return true;
   }

   @Override
   public Header getConnection() {
      return new Header("", "", "", "", "");
   }

   /**
    * Probes the link for the current protocol state and decides whether the unit answers. Only the
    * KWP and UDS bike states are probed; any other state returns false without sending anything.
    */
   @Override
   public boolean isReadable() {
      boolean connected = false;
      EcuConnectionState state = new EcuConnectionState();
      state.setResponseCode(this.getProtocol());
      Protocol protocol;
      switch (this.getState()) {
         case BMW_BIKE_KWP:
            // The KWP probe is the single byte -127 (0x81); by the matches rule its positive
            // answer starts with 0xC1, which is the -63 tested below.
            state.setData(new byte[]{-127});
            protocol = Protocol.BMW_BIKE_KWP;
            break;
         case BMW_BIKE_UDS:
            state.setData(Commands.readEcuIdentification());
            protocol = Protocol.BMW_BIKE_UDS;
            break;
         default:
            return false;
      }

      state.setProtocol(protocol);
      // 3000 is used as the timeout in milliseconds, as in the adapter's send calls.
      state.setLength(3000);

      try {
         EcuResponse response = this.getAdapter().connect(state);
         // The flag is cleared before the answer is judged, so an exception thrown in the checks
         // leaves the unit inactive.
         this.setActive(false);
         byte first = response.getData()[0];
         // Because && binds tighter than ||, the unit becomes active on a first byte of -63 or 90.
         // It also becomes active on a first byte of 127 when byte 2 is 17 or 18 and an extra
         // identification request answers with 90; that request is sent only in this third case.
         if (first == -63 || first == 90 || first == 127 && (response.getData()[2] == 17 || response.getData()[2] == 18)
               && ((EcuResponse) this.getAdapter().send(Commands.identificationRequest(), 3000).get(0)).getData()[0] == 90) {
            this.setActive(true);
         }

         connected = this.isActive();
      } catch (Exception e) {
         // a failed connection attempt leaves the unit reported as not readable
      }

      return connected;
   }

   @Override
   public boolean isWritable() {
      return true;
   }

   @Override
   public boolean isFaultSupported() {
      return true;
   }

   @Override
   public boolean isResetSupported() {
      return true;
   }

   @Override
   public AdaptionList getStatusResult() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   /**
    * Parses the identification answer into labelled rows and adds the protocol. It then adds the
    * ident string even when the identification request got no answer, so the list can hold only
    * that row.
    */
   @Override
   public ResultList readValuesNow() {
      ResultList results = new ResultList();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.identificationRequest(), 3000);
            if (answers.size() > 0) {
               results = COMPANION.parseIdentity(((EcuResponse) answers.get(0)).getData());
               results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelProtocol), String.valueOf(this.getProtocol()), ""));
            }

            String ident = this.readIdent();
            results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelIdent), ident, ""));
            return results;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return results;
   }

   /**
    * The first flag tells whether a 0x62 answer came back; the second tells whether its 16-bit
    * value at bytes 10 and 11 is zero. The answer needs at least 12 bytes, because this method has
    * no catch around the indexing.
    */
   protected final FlagPair readAccessStatus() {
      ArrayList answers = this.getAdapter().send(Commands.accessStatusRequest(), 2000);
      if (answers.size() > 0) {
         byte[] data = ((EcuResponse) answers.get(0)).getData();
         if (data[0] == 98) {
            // bytes 10 and 11 form one 16-bit value
            return new FlagPair(true, (ByteUtils.toUnsignedInt(data[10]) << 8) + ByteUtils.toUnsignedInt(data[11]) == 0);
         }
      }

      return new FlagPair(false, false);
   }

   /**
    * Replaces every code's description with the native translation of its code, looked up with the
    * unit identifier and the current language.
    */
   protected void translateCodes(ArrayList codes) {
      for (FaultCode code : (ArrayList<FaultCode>) codes) {
         code.setDescription(this.translateCode(code.getCode()));
      }
   }

   @Override
   public ArrayList getValueList() {
      return new ArrayList<>();
   }

   @Override
   public CodeList getServiceItem() {
      return new CodeList();
   }

   /**
    * Combines three date codes with the vehicle coding report into one list of labelled rows.
    * Connection checks happen inside readDateCodes and readVehicleCodes, so each of them probes
    * the link again.
    */
   @Override
   public ResultList readDataNow() {
      ResultList results = new ResultList();
      VersionInfo dateCodes = this.readDateCodes();
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelFirstDateCode), dateCodes.getFactory(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelSecondDateCode), dateCodes.getActual(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelThirdDateCode), dateCodes.getPrevious(), ""));
      CodingReport report = this.readVehicleCodes();
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelModelCode), report.getModelCodeFormated(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelTypeCode), report.getHardware(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelTimeCode), report.getTimeCodeFormated(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelPaintCode), report.getPaintCode(), ""));
      results.addItem(new ResultItem(TranslationManager.getString(StringIds.labelUpholsteryCode), report.getUpholsteryCode(), ""));
      // Each coding option string is shown twice, translated as the label and raw as the value.
      ArrayList options = report.getEntries();
      int size = options.size();

      for (int i = 0; i < size; i++) {
         String label = this.translateText((String) options.get(i));
         String option = (String) options.get(i);
         results.addItem(new ResultItem(label, option, ""));
      }

      return results;
   }

   /**
    * Builds a backup from the native coding table and fills each table block with the bytes the
    * ECU returns for its signature. An inactive unit yields the empty backup created above, and an
    * exception yields a fresh empty one.
    */
   public final CodingBackup readCoding() {
      LegacyCodingBackup backup = new LegacyCodingBackup();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            // When the status read is not enabled its value is 0, so the table key then ends in
            // that byte's hex form.
            String status = ByteUtils.toHexByte(this.readStatus().getValue());
            String[] lines = this.decodeTable(this.getEcuAddress() + "" + status);
            backup.setModel(CodeHelper.INSTANCE.trimVin(this.readIdent()));
            backup.parseBackupLines(lines);
            AbstractCollection blocks = backup.getBlocks();

            // Blocks are read in the order the backup returns them, one request per block.
            for (Block block : (AbstractCollection<Block>) blocks) {
               byte[] identifier = block.getSignature();
               block.applyKey(this.readCodingBlock(identifier));
            }
         }

         return backup;
      } catch (Exception e) {
         e.printStackTrace();
         return new LegacyCodingBackup();
      }
   }

   /**
    * Reads measured values for a group, then appends one hex-formatted entry for each code that
    * CodeHelper derives from answer byte 4.
    */
   @Override
   public ArrayList getDataByGroup(int group) {
      ArrayList values = new ArrayList<>();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            // The group is split into high and low bytes; for example, 0x1234 puts 0x12 at index 1
            // and 0x34 at index 2.
            Commands.valuesRequest()[1] = (byte) ((0xff00 & group) >> 8);
            Commands.valuesRequest()[2] = (byte) (group & 0xff);
            ArrayList answers = this.getAdapter().send(Commands.valuesRequest(), 3000);
            if (answers.size() > 0) {
               ArrayList codes = CodeHelper.INSTANCE.buildCodes(((EcuResponse) answers.get(0)).getData()[4]);
               // The base filterList returns an empty list, so here the result holds only the code
               // entries unless a subclass overrides filterList.
               values = this.filterList(group, answers);

               for (Integer code : (ArrayList<Integer>) codes) {
                  String text = NativeLibRalleMex.r(code, TranslationManager.INSTANCE.getLanguageIndex());
                  ScaledValue value = new ScaledValue(0, text, "", "", "hex2", "", 1.0, 1.0, 0.0);
                  value.formatValue(code);
                  values.add(value);
               }

               return values;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return values;
   }

   /**
    * Reads stored fault codes, parses them with Companion.parseFaultCodes and translates their
    * descriptions; an inactive unit, no answer or an exception gives an empty list.
    */
   @Override
   public ArrayList getAllItems() {
      ArrayList codes = new ArrayList<>();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.faultCodesRequest(), 3000);
            if (answers.size() > 0) {
               codes = COMPANION.parseFaultCodes(((EcuResponse) answers.get(0)).getData());
               this.translateCodes(codes);
               return codes;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return codes;
   }

   /**
    * Parses the service memory answer with the shared codec and fills each entry's description
    * from the services table using its code.
    */
   @Override
   public CodeList getServiceData() {
      // The services table is loaded only once; later calls reuse what loadInfo stored.
      if (this.getServices().isEmpty()) {
         this.loadInfo();
      }

      CodeList codes = new CodeList();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.serviceDataRequest(), 3000);
            if (answers.size() > 0) {
               for (CodeEntry entry : (ArrayList<CodeEntry>) BmwControlUnit.codec.parseMemory(((EcuResponse) answers.get(0)).getData()).getEntries()) {
                  entry.setDescription(this.getServices().getText(entry.getCode()));
                  codes.addEntry(entry);
               }

               return codes;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return codes;
   }

   /**
    * Reads the raw block and tests one bit, chosen by the variant; answers of six bytes or fewer
    * give false.
    */
   public final boolean hasFlag() {
      byte[] data = this.readRawBlock();
      if (data.length > 6) {
         // The variant is the one just set by buildReadCommand inside readRawBlock, so it matches
         // the command that produced this data. Variants 16 and 48 test byte 5, although their
         // read command used the default byte 12.
         switch (this.variant) {
            case 2:
            case 6:
            case 7:
               return ByteUtils.isBitSet(data, 3, 2);
            case 8:
            case 9:
               return ByteUtils.isBitSet(data, 3, 4);
            case 16:
               return ByteUtils.isBitSet(data, 5, 6);
            case 48:
               return ByteUtils.isBitSet(data, 5, 3);
            default:
               return false;
         }
      }

      return false;
   }

   @Override
   public TestResult readFaultCodesNow(int test) {
      return new TestResult(false, "");
   }

   /**
    * Service-due writes are reported as not supported, with an empty payload.
    */
   @Override
   public EcuResponse getServiceDue(Cu.ServiceType type, int value, Date newDate, Date currentDate) {
      return new EcuResponse(EcuResponse.ErrorType.ERROR_NOTSUPPORTED, new byte[0]);
   }

   @Override
   public EcuResponse writeState(int actuator, ActuatorJob state, int value) {
      return new EcuResponse();
   }

   @Override
   public Fragment getSettingsFragment() {
      return BikeActuatorsFragment.newInstance();
   }

   @Override
   public TestResult getFaultCodes(int group, int index, int value) {
      return new TestResult(false, "");
   }

   @Override
   public Fragment getDetailFragment() {
      return BikeAdaptationsFragment.newInstance();
   }

   /**
    * Returns the ident as ASCII from answer byte 2 on. The answer must match identRequest and have
    * at least 9 bytes; for example, a 19-byte answer yields 17 characters.
    */
   public String readIdent() {
      ArrayList answers = this.getAdapter().send(Commands.identRequest(), 3000);
      if (answers.size() > 0 && COMPANION.matches(Commands.identRequest(), ((EcuResponse) answers.get(0)).getData())
            && ((EcuResponse) answers.get(0)).getData().length >= 9) {
         return ByteUtils.bytesToAsciiString(ArraysKt.copyOfRange(((EcuResponse) answers.get(0)).getData(), 2, ((EcuResponse) answers.get(0)).getData().length));
      }

      return "";
   }

   @Override
   public boolean isInitialized() {
      return false;
   }

   @Override
   public Fragment getHistoryFragment() {
      return CodingListFragment.newInstance();
   }

   /**
    * Reads the vehicle coding report block by block, with the block number in byte 2 of a
    * three-byte command. Block 0 holds the header, the answer to block 1 is not used, and blocks
    * from 2 upward hold option bytes.
    */
   public final CodingReport readVehicleCodes() {
      byte[] command = new byte[]{Commands.vehicleCodesRequest()[0], Commands.vehicleCodesRequest()[1], 0};
      CodingReport report = new CodingReport();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            command[2] = 0;
            ArrayList answers = this.getAdapter().send(command, 3000);
            if (answers.size() > 0) {
               EcuResponse response = (EcuResponse) answers.get(0);
               byte[] data = response.getData();
               if (response.isFailed()) {
                  report.setError(response.getErrorMessage());
                  return report;
               }

               // A valid block answer is exactly 19 bytes: three leading bytes followed by 16 data
               // bytes.
               if (data.length != 19) {
                  report.setError("Requested answer is to short.");
                  return report;
               }

               // When block 0 gets no answer at all, the header stays unset and the option blocks
               // are still read.
               report.setHeaderBytes(ArraysKt.copyOfRange(data, 3, 19));
            }

            // Block 1 is sent before the option blocks, and its answer is discarded.
            command[2] = 1;
            this.getAdapter().send(command, 3000);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte block = 2;

            // read numbered blocks until a short answer or an end marker in the last byte
            while (true) {
               byte nextBlock = (byte) (block + 1);
               command[2] = block;
               ArrayList blockAnswers = this.getAdapter().send(command, 3000);
               byte[] blockData;
               if (blockAnswers.size() > 0) {
                  blockData = ((EcuResponse) blockAnswers.get(0)).getData();
                  // A 19-byte block is stored before the end test, so a final block ending in 255
                  // still contributes its 16 bytes. For example, if blocks 2 and 3 are full and
                  // block 3 ends in 255, the report gets 32 option bytes.
                  if (blockData.length == 19) {
                     stream.write(blockData, 3, 16);
                  }
               } else {
                  blockData = new byte[0];
               }

               if (blockData.length != 19 || ByteUtils.toUnsignedInt(blockData[18]) == 255) {
                  report.setOptionBytes(stream.toByteArray());
                  return report;
               }

               block = nextBlock;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return report;
   }

   @Override
   public boolean isSecured() {
      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.securityRequest(), 5000);
            // Because & evaluates both sides, an empty answer list still reaches get(0); the
            // exception that follows is caught, and the result is still false.
            if (answers.size() > 0 & ((EcuResponse) answers.get(0)).getData().length != 0) {
               return COMPANION.matches(Commands.securityRequest(), ((EcuResponse) answers.get(0)).getData());
            }
         }

         return false;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   @Override
   public Fragment getDataFragment(int group) {
      return ConfigurationFragment.newInstance(group);
   }

   /**
    * Writes every block of the backup, then resets the ECU and waits for it to restart. No error
    * is returned only when the unit was active and every block was confirmed; an active unit with
    * no blocks counts as success.
    */
   public final ErrorCode writeCoding(CodingBackup data) {
      boolean written = false;
      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            written = true;
            for (Block block : (Iterable<Block>) data.getBlocks()) {
               byte[] identifier = block.getSignature();
               // The request is one service byte, then the signature, then the key; for example, a
               // 2-byte signature and a 10-byte key give a 13-byte request.
               byte[] request = new byte[block.getSignature().length + 1 + block.getKey().length];
               // 46 = write request, followed by identifier and block data
               request[0] = 46;
               System.arraycopy(identifier, 0, request, 1, identifier.length);
               System.arraycopy(block.getKey(), 0, request, block.getSignature().length + 1, block.getKey().length);
               Log.d("SAVE_CODING", ByteUtils.bytesToHex(block.getSignature()) + "  " + ByteUtils.bytesToHex(block.getKey()));
               Log.d("SAVE_CODING", ByteUtils.bytesToHex(request));
               ArrayList answers = this.getAdapter().send(request, 3000);
               if (answers.size() > 0) {
                  Log.d("SAVE_CODING", ((EcuResponse) answers.get(0)).getData()[0] == 110 ? "Write OK" : "ERROR !!!!");
               }
               // A missing answer or any first byte other than 110 (0x6E, which is 46 plus 0x40)
               // marks the write as failed. The loop still continues with the remaining blocks.
               if (answers.size() == 0 || ((EcuResponse) answers.get(0)).getData()[0] != 110) {
                  written = false;
               }
            }

            // Timings are read before the reset request, while the ECU still answers.
            BlockRange timings = this.readTimings();
            ArrayList answers = this.getAdapter().send(Commands.resetRequest(), 3000);
            if (answers.size() > 0 && ((EcuResponse) answers.get(0)).getData()[0] == 81) {
               try {
                  // The wait is the reported delay in seconds plus three seconds; for example, a
                  // delay of 2 sleeps for 5000 ms. No wait happens unless the reset answer starts
                  // with 81.
                  Thread.sleep(timings.getDelay() * 1000 + 3000);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return ErrorCode.COMPANION.getUnknownErrorException();
      }

      return written ? ErrorCode.COMPANION.getNoError() : ErrorCode.COMPANION.getUnknownErrorException();
   }

   @Override
   public ActuatorRegistry getDataSetSnapshot() {
      return new ActuatorRegistry();
   }

   @Override
   public Fragment getConfigFragment() {
      return BikeServiceFragment.newInstance(1);
   }

   /**
    * Puts the mode code into byte 1 of the diagnose request and sends it only if the unit is
    * already active, because no connection probe runs here. For example, DEFAULT's 129 is stored
    * as the byte -127.
    */
   protected final boolean setDiagnoseMode(BikeControlUnit.DiagnoseMode diagnoseMode) {
      Commands.diagnoseModeRequest()[1] = (byte) diagnoseMode.getCode();
      if (this.isActive()) {
         ArrayList answers = this.getAdapter().send(Commands.diagnoseModeRequest(), 5000);
         if (answers.size() > 0 && COMPANION.matches(Commands.diagnoseModeRequest(), ((EcuResponse) answers.get(0)).getData())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public ArrayList getSupportedGroups() {
      return new ArrayList<>();
   }

   @Override
   public Fragment getStatusFragment() {
      return StatusFragment.Companion.newInstance();
   }

   /**
    * Runs the request only when the access read came back and its 16-bit value was zero. Success
    * needs a first answer byte of 112; otherwise the message tells apart a failed request from
    * unmet conditions.
    */
   public final TestResult checkAccessResult() {
      TestResult result = new TestResult(false, "");
      FlagPair access = this.readAccessStatus();
      int messageId;
      if (access.isFirst() && access.isSecond()) {
         ArrayList answers = this.getAdapter().send(new byte[]{}, 3000);
         if (!answers.isEmpty() && ((EcuResponse) answers.get(0)).getData()[0] == 112) {
            result.setSuccess(true);
            return result;
         }

         result.setSuccess(false);
         messageId = StringIds.messageRequestFailed;
      } else {
         result.setSuccess(false);
         messageId = StringIds.messageConditionsNotMet;
      }

      result.setMessage(TranslationManager.getString(messageId));
      return result;
   }

   @Override
   public ArrayList getGroupList() {
      return new ArrayList<>();
   }

   @Override
   public Fragment getErrorFragment() {
      return ErrorFragment.Companion.newInstance();
   }

   /**
    * Sends two requests, each judged by a first answer byte of 112. The second result decides
    * success.
    */
   public final TestResult readStatusPairA() {
      TestResult result = new TestResult(false, "");
      ArrayList answers = this.getAdapter().send(new byte[]{}, 3000);
      if (!answers.isEmpty() && ((EcuResponse) answers.get(0)).getData()[0] == 112) {
         result.setSuccess(true);
      } else {
         result.setSuccess(false);
         result.setMessage(TranslationManager.getString(StringIds.messageRequestFailed));
      }

      // A failure message from the first request stays set even when this second one succeeds; for
      // example, fail then pass gives success true with the failure message.
      ArrayList secondAnswers = this.getAdapter().send(new byte[]{}, 3000);
      if (!secondAnswers.isEmpty() && ((EcuResponse) secondAnswers.get(0)).getData()[0] == 112) {
         result.setSuccess(true);
      } else {
         result.setSuccess(false);
         result.setMessage(TranslationManager.getString(StringIds.messageRequestFailed));
      }

      return result;
   }

   @Override
   public Fragment getFaultFragment(int group) {
      return null;
   }

   /**
    * Same two-step check as readStatusPairA, with identical requests and handling.
    */
   public final TestResult readStatusPairB() {
      TestResult result = new TestResult(false, "");
      ArrayList answers = this.getAdapter().send(new byte[]{}, 3000);
      if (!answers.isEmpty() && ((EcuResponse) answers.get(0)).getData()[0] == 112) {
         result.setSuccess(true);
      } else {
         result.setSuccess(false);
         result.setMessage(TranslationManager.getString(StringIds.messageRequestFailed));
      }

      ArrayList secondAnswers = this.getAdapter().send(new byte[]{}, 3000);
      if (!secondAnswers.isEmpty() && ((EcuResponse) secondAnswers.get(0)).getData()[0] == 112) {
         result.setSuccess(true);
      } else {
         result.setSuccess(false);
         result.setMessage(TranslationManager.getString(StringIds.messageRequestFailed));
      }

      return result;
   }

   @Override
   public Fragment getInfoFragment() {
      return BikeServiceFunctionsFragment.newInstance();
   }

   /**
    * Reads a routine status from byte 3 of an answer whose first byte is 113, without probing the
    * connection first. Every outcome, including the fallback, reports success true; the status
    * value tells the outcomes apart.
    */
   public final TestResult readErrorInfo() {
      try {
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.errorInfoRequest(), 3000);
            if (answers.size() > 0) {
               byte[] data = ((EcuResponse) answers.get(0)).getData();
               if (ByteUtils.toUnsignedInt(data[0]) == 113) {
                  int status = ByteUtils.toUnsignedInt(data[3]);
                  TestResult result;
                  switch (status) {
                     case 0:
                        result = new TestResult(true, TranslationManager.getString(StringIds.messageRoutineDone), status);
                        break;
                     case 253:
                        result = new TestResult(true, TranslationManager.getString(StringIds.messageRoutineActive), status);
                        break;
                     case 254:
                        result = new TestResult(true, TranslationManager.getString(StringIds.messageRoutinePending), status);
                        break;
                     case 255:
                        result = new TestResult(true, TranslationManager.getString(StringIds.messageRoutineFailed), status);
                        break;
                     default:
                        result = new TestResult(true, TranslationManager.getString(StringIds.messageRoutineUndefined), status);
                        break;
                  }

                  return result;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // 99 is returned as the status when no routine status could be read.
      return new TestResult(true, TranslationManager.getString(StringIds.messageRoutineUndefined), 99);
   }

   @Override
   protected ArrayList filterList(int group, ArrayList data) {
      return new ArrayList<>();
   }

   @Override
   public Fragment getLogFragment() {
      return BikeServiceResetFragment.newInstance();
   }

   /**
    * Reports true only for routine status 253 or 254 in a 113 answer, which are the values
    * readErrorInfo reports as active and pending.
    */
   public final boolean isProgramming() {
      try {
         if (this.isActive()) {
            ArrayList answers = this.getAdapter().send(Commands.programmingStateRequest(), 3000);
            if (answers.size() > 0) {
               byte[] data = ((EcuResponse) answers.get(0)).getData();
               if (ByteUtils.toUnsignedInt(data[0]) == 113) {
                  int status = ByteUtils.toUnsignedInt(data[3]);
                  return status == 253 || status == 254;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   @Override
   public Fragment getCommandFragment(int group) {
      return BikeIdentificationFragment.newInstance(group);
   }

   @Override
   public ResultList getResultsForGroup(int group) {
      return new ResultList();
   }

   @Override
   public Fragment getTestFragment(int group) {
      return TroubleCodeFragment.newInstance(group);
   }

   /**
    * Passes the command straight to the adapter, with no connection check and no answer check.
    */
   @Override
   public ArrayList sendRawCommand(byte[] cmd, int timeout) {
      return this.getAdapter().send(cmd, timeout);
   }

   @Override
   public FunctionList getParameterSet() {
      return new FunctionList();
   }

   /**
    * One frame entry for the main group.
    */
   @Override
   public ArrayList getFrameList() {
      ArrayList items = new ArrayList<>();
      items.add(new ConfigItem(0, 1, StringIds.labelMainGroup, 0, 0));
      return items;
   }

   @Override
   public ResultList loadResults(int group, boolean refresh) {
      return new ResultList();
   }

   /**
    * Stateless answer checking and parsing shared by all units; the alias methods all forward to
    * matches or parseFaultCodes.
    */
   public static final class Companion {
      private Companion() {
      }

      // a positive answer carries the request id plus 0x40
      public final boolean matches(byte[] cmd, byte[] answer) {
         // The comparison works on signed bytes. For example, cmd 0x81 (-127) and answer 0xC1
         // (-63) match because -63 - 64 = -127. An empty request or an empty answer never matches.
         return cmd.length != 0 && answer.length != 0 && cmd[0] == answer[0] - 64;
      }

      // matches and parseFaultCodes under the names the units call them by
      public final boolean matchesRequest(byte[] cmd, byte[] answer) {
         return matches(cmd, answer);
      }

      public final boolean matchesResponse(byte[] cmd, byte[] answer) {
         return matches(cmd, answer);
      }

      public final boolean checkResponse(byte[] cmd, byte[] answer) {
         return matches(cmd, answer);
      }

      public final boolean isValidResponse(byte[] cmd, byte[] answer) {
         return matches(cmd, answer);
      }

      public final ArrayList decodeCodes(byte[] msg) {
         return parseFaultCodes(msg);
      }

      public final ArrayList parseItems(byte[] msg) {
         return parseFaultCodes(msg);
      }

      /**
       * Splits an identification answer at fixed offsets into labelled rows, so the message must
       * hold at least 31 bytes.
       */
      public final ResultList parseIdentity(byte[] msg) {
         ResultList results = new ResultList();
         String label = TranslationManager.getString(StringIds.labelPartNumber);
         String value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 4, 8));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelHardwareNumber);
         value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 8, 9));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelCodingIndex);
         value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 9, 10));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelDiagnosisIndex);
         value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 10, 12));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelBusIndex);
         value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 12, 14));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelProductionDate);
         // Bytes 14 to 17 are joined as hex in a dashed form; for example, 12 34 56 78 becomes
         // "1234-56-78".
         value = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 14, 16)) + "-" + ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 16, 17)) + "-"
               + ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, 17, 18));
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelSupplier);
         value = RalleMexNative.describeCode(msg[18]);
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelSoftwareVersion);
         // Casting a byte to int keeps its sign, so a version byte of 0xFF prints as -1.
         value = (int) msg[19] + "." + (int) msg[20] + "." + (int) msg[21];
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelHardwareVersion);
         value = (int) msg[22] + "." + (int) msg[23] + "." + (int) msg[24];
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelInterfaceVersion);
         value = (int) msg[25] + "." + (int) msg[26] + "." + (int) msg[27];
         results.addItem(new ResultItem(label, value, ""));
         label = TranslationManager.getString(StringIds.labelPatchVersion);
         value = (int) msg[28] + "." + (int) msg[29] + "." + (int) msg[30];
         results.addItem(new ResultItem(label, value, ""));
         return results;
      }

      /**
       * Reads the entry count from byte 1 and takes each code from two bytes in three-byte
       * entries. A count byte of 128 or more is negative as a Java byte, so it yields no entries.
       */
      public final ArrayList parseFaultCodes(byte[] msg) {
         ArrayList codes = new ArrayList<>();
         byte count = msg[1];

         // each entry takes three bytes: two code bytes and one status byte
         for (int i = 0; i < count; i++) {
            int offset = i * 3;
            // Entry i starts at 3*i + 2; for example, with a count of 2 the codes come from bytes
            // 2-3 and 5-6, and the status bytes 4 and 7 are not read.
            String code = ByteUtils.bytesToHex(ArraysKt.copyOfRange(msg, offset + 2, offset + 4));
            // Every code gets a placeholder description and the stored state; getAllItems replaces
            // the description through translateCodes.
            codes.add(new FaultCode(code, "Test 1", FaultState.STORED));
         }

         return codes;
      }
   }

   public enum DiagnoseMode {
      DEFAULT,
      PT,
      EOLSSM,
      ECUPM,
      ECUDM,
      ECUAM,
      ECUVCM,
      ECUSM,
      SSS_A,
      SSS_B,
      SSS_C,
      SSS_D,
      SSS_E;

      /**
       * Gives the byte value that setDiagnoseMode writes into the request. Codes above 127 become
       * negative bytes when cast; for example, SSS_E's 254 becomes -2.
       */
      public final int getCode() {
         switch (this) {
            case DEFAULT:
               return 129;
            case PT:
               return 130;
            case EOLSSM:
               return 132;
            case ECUPM:
               return 133;
            case ECUDM:
               return 134;
            case ECUAM:
               return 135;
            case ECUVCM:
               return 136;
            case ECUSM:
               return 137;
            case SSS_A:
               return 250;
            case SSS_B:
               return 251;
            case SSS_C:
               return 252;
            case SSS_D:
               return 253;
            case SSS_E:
               return 254;
            default:
               return 0;
         }
      }
   }
}
