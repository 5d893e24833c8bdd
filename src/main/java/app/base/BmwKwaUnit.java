/*
 * Base unit for the KWA protocol with the same probe, group-read and fault-text steps as the KWA2
 * base, plus identity parsing, a security check and a stored-fault read. isReadable sets the
 * shared active flag. isSecured, getDataByGroup and getAllItems each call it first and send
 * nothing more while it is false. A fault read passes the adapter's first answer through
 * Companion.parseFaultCodes to translateCodes, which fills in the descriptions in place. Companion
 * holds the stateless byte parsers, and many other methods return fresh empty results, fixed flags
 * or a new fragment on each call.
 */
package app.base;

import app.model.ConfigItem;
import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.FaultCode;
import app.model.FaultState;
import app.model.Header;
import app.model.Protocol;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;

import app.coding.CodeHelper;
import app.coding.Commands;
import app.bits.ByteUtils;
import app.translation.TranslationManager;
import app.ids.StringIds;
import app.adaption.AdaptionList;
import app.function.FunctionList;
import app.codes.CodeList;
import device.actuator.ActuatorJob;
import device.actuator.ActuatorRegistry;

import actuators.BikeActuatorsFragment;
import actuators.BikeAdaptationsFragment;
import actuators.BikeServiceFragment;
import actuators.BikeServiceFunctionsFragment;
import actuators.BikeServiceResetFragment;
import actuators.BikeIdentificationFragment;
import actuators.ConfigurationFragment;
import actuators.TroubleCodeFragment;
import app.status.ui.StatusFragment;
import app.errors.ui.ErrorFragment;

import androidx.fragment.app.Fragment;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import java.util.ArrayList;

import kotlin.NotImplementedError;
import kotlin.collections.ArraysKt;
import java.util.Date;
import java.util.Iterator;

public abstract class BmwKwaUnit extends Cu {

   public static final Companion companion = new Companion();

   /**
    * msg must hold at least 58 bytes, or copyOfRange throws.
    */
   public static final ResultList readIdentity(byte[] msg) {
      return companion.parseIdentity(msg);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Reads five ASCII fields from fixed ranges of msg, each paired with its translated label:
       * [2,21), [22,29), [29,39), [39,49) and [50,58), with exclusive ends. Bytes 0, 1, 21 and 49
       * are never read.
       */
      public final ResultList parseIdentity(byte[] msg) {
         ResultList result = new ResultList();
         String name = TranslationManager.getString(StringIds.labelBytes2To21);
         byte[] valueBytes = ArraysKt.copyOfRange(msg, 2, 21);

         String value = ByteUtils.bytesToAsciiString(valueBytes);
         result.addItem(new ResultItem(name, value, ""));
         name = TranslationManager.getString(StringIds.labelBytes22To29);

         byte[] valueBytes2 = ArraysKt.copyOfRange(msg, 22, 29);
         String value2 = ByteUtils.bytesToAsciiString(valueBytes2);
         result.addItem(new ResultItem(name, value2, ""));

         name = TranslationManager.getString(StringIds.labelBytes29To39);
         byte[] valueBytes3 = ArraysKt.copyOfRange(msg, 29, 39);
         value = ByteUtils.bytesToAsciiString(valueBytes3);
         result.addItem(new ResultItem(name, value, ""));
         name = TranslationManager.getString(StringIds.labelBytes39To49);

         byte[] valueBytes4 = ArraysKt.copyOfRange(msg, 39, 49);
         String value4 = ByteUtils.bytesToAsciiString(valueBytes4);
         result.addItem(new ResultItem(name, value4, ""));

         name = TranslationManager.getString(StringIds.labelBytes50To58);
         byte[] valueBytes5 = ArraysKt.copyOfRange(msg, 50, 58);

         value = ByteUtils.bytesToAsciiString(valueBytes5);
         result.addItem(new ResultItem(name, value, ""));
         return result;
      }

      /**
       * The count is in msg[1], followed by three bytes per code from offset 2, of which only the
       * first two are kept. A count of 3 reads bytes 2-3, 5-6 and 8-9, so msg needs at least 10
       * bytes.
       */
      public final ArrayList parseFaultCodes(byte[] msg) {
         ArrayList list = new ArrayList();
         int length = msg[1];

         // Each fault code takes three bytes; the first two hold the code
         for (int i = 0; i < length; i++) {
            byte[] hexCode = ArraysKt.copyOfRange(msg, (i * 3) + 2, (i * 3) + 4);

            String code = ByteUtils.bytesToHex(hexCode);
            FaultCode fault = new FaultCode(code, "Test 1", FaultState.STORED);
            list.add(fault);
         }

         return list;
      }

      /**
       * Compares only the first bytes: request 16 matches answer 80 because 80 - 64 = 16.
       * isSecured applies it to the security reply.
       */
      public final boolean matchesService(byte[] cmd, byte[] answer) {
         return cmd[0] == answer[0] - 64;
      }
   }

   /**
    * The same probe as the KWA2 unit, but tagged with Protocol.BMW_BIKE_KWA. The unit counts as
    * active on a first answer byte of -63, or on 127 with 17 in byte 2 if the check command then
    * answers 90.
    */
   public boolean isReadable() {
      EcuConnectionState msg = new EcuConnectionState();
      msg.setResponseCode(this.getProtocol());
      msg.setData(new byte[]{-127});
      msg.setProtocol(Protocol.BMW_BIKE_KWA);
      msg.setLength(3000);
      try {
         EcuResponse answer = this.getAdapter().send(msg);
         // Cleared only once send has returned. A throwing send leaves the old flag in place and
         // gives false.
         this.setActive(false);
         byte[] data = answer.getData();
         // Because && binds before ||, the check command goes out only in the 127 case, and an
         // empty reply to it throws from get(0) into the catch.
         byte first = data[0];
         // A 127 answer only counts when the follow-up check answers with 90
         if (first == -63 || first == 127 && answer.getData()[2] == 17
               && ((EcuResponse) this.getAdapter().request(Commands.getCheckCommand(), 3000).get(0)).getData()[0] == 90) {
            this.setActive(true);
         }

         return this.isActive();
      } catch (Exception e) {
         return false;
      }
   }

   public boolean isConnected() {
      return true;
   }

   /**
    * Probes first and stores the result in the active flag. It returns true only when the security
    * command gets at least one answer whose first byte matchesService accepts. A failed probe, an
    * empty reply or any exception gives false.
    */
   public boolean isSecured() {
      try {
         this.setActive(this.isReadable());
         if (!this.isActive()) {
            return false;
         } else {
            ArrayList list = this.getAdapter().request(Commands.getSecurityCommand(), 3000);
            return list.size() > 0 ? companion.matchesService(Commands.getSecurityCommand(), ((EcuResponse) list.get(0)).getData()) : false;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public ArrayList getGroupList() {
      return new ArrayList();
   }

   public ArrayList getValueList() {
      return new ArrayList();
   }

   public boolean isBusy() {
      return true;
   }

   public Header getConnection() {
      return new Header("", "", "", "", "");
   }

   public TestResult getFaultCodes(int group, int offset, int count) {
      return new TestResult(false, "");
   }

   public TestResult readFaultCodesNow(int group) {
      return new TestResult(false, "");
   }

   public EcuResponse getServiceDue(Cu.ServiceType type, int length, Date newDate, Date currentDate) {
      return new EcuResponse(EcuResponse.ErrorType.ERROR_NOTSUPPORTED, new byte[0]);
   }

   public boolean isInitialized() {
      return false;
   }

   public boolean isWritable() {
      return true;
   }

   public boolean isFaultSupported() {
      return true;
   }

   public boolean isResetSupported() {
      return true;
   }

   public CodeList getServiceData() {
      return new CodeList();
   }

   public CodeList getServiceItem() {
      return new CodeList();
   }

   public AdaptionList getStatusResult() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   public ArrayList getFaultCodeList() {
      return new ArrayList();
   }

   /**
    * Sets each code's description in place, so the caller's FaultCode objects change.
    */
   protected void translateCodes(ArrayList codes) {
      Iterator iterator = codes.iterator();

      // A non-FaultCode element throws on the cast, leaving the descriptions before it already
      // changed.
      while(iterator.hasNext()) {
         FaultCode code = (FaultCode)iterator.next();
         code.setDescription(this.formatNumber(code.getCode()));
      }

   }

   // Strips leading zeros before looking up the code text
   private String formatNumber(String code) {
      // (?!$) keeps the final character out of the match, so "000" is left as "0" rather than an
      // empty string.
      String value = (new D4.f_2("^0+(?!$)")).a(code, "");
      // The returned string becomes the description. The call also carries this unit's identifier
      // and the active language index.
      return NativeLibRalleMex.q(this.getIdentifier(), value, TranslationManager.INSTANCE.getLanguageIndex());
   }

   public ResultList loadResults(int type, boolean active) {
      return new ResultList();
   }

   public ResultList readDataNow() {
      return new ResultList();
   }

   /**
    * Gives getDataByGroup its starting list. It is empty here, so only the values built from ids
    * appear.
    */
   protected ArrayList filterList(int identifier, ArrayList data) {
      return new ArrayList();
   }

   /**
    * Probes, writes the group into the command, sends it, then appends one value for each id
    * derived from byte 4 of the first answer.
    */
   public ArrayList getDataByGroup(int groupNumber) {
      ArrayList result = new ArrayList();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            // The group number goes big-endian into bytes 1 and 2 of the command
            Commands.getGroupCommand()[1] = (byte)((65280 & groupNumber) >> 8);
            // The masks keep only the low 16 bits: group 513 (0x0201) puts 2 in byte 1 and 1 in
            // byte 2.
            Commands.getGroupCommand()[2] = (byte)(255 & groupNumber);
            ArrayList list = this.getAdapter().request(Commands.getGroupCommand(), 3000);
            if (list.size() > 0) {
               CodeHelper helper = CodeHelper.INSTANCE;
               byte[] data = ((EcuResponse) list.get(0)).getData();
               // A reply shorter than five bytes throws here, and the catch returns whatever
               // result held.
               ArrayList enabledList = helper.buildCodes(data[4]);
               result = this.filterList(groupNumber, list);
               Iterator iterator = enabledList.iterator();

               while(iterator.hasNext()) {
                  Integer id = (Integer)iterator.next();
                  String text = NativeLibRalleMex.r(id, TranslationManager.INSTANCE.getLanguageIndex());
                  ScaledValue value = new ScaledValue(0, text, "", "", "hex2", "", 1.0D, 1.0D, 0.0D);
                  value.formatValue(id);
                  result.add(value);
               }
            }
         }

         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return result;
      }
   }

   public ActuatorRegistry getDataSetSnapshot() {
      return new ActuatorRegistry();
   }

   /**
    * Reads stored faults: it probes, sends the fault command, parses the first answer's codes and
    * fills in their descriptions. It returns an empty list when the unit is inactive or gives no
    * answer. If translateCodes throws, the already parsed list is returned, possibly only partly
    * described.
    */
   public ArrayList getAllItems() {
      ArrayList items = new ArrayList();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            ArrayList local = this.getAdapter().request(Commands.getFaultCommand(), 3000);
            if (local.size() > 0) {
               items = companion.parseFaultCodes(((EcuResponse) local.get(0)).getData());
               this.translateCodes(items);
            }
         }

         return items;
      } catch (Exception e) {
         e.printStackTrace();
         return items;
      }
   }

   public EcuResponse writeState(int command, ActuatorJob state, int group) {
      return new EcuResponse();
   }

   /**
    * A one-element list holding a single ConfigItem, rebuilt on each call.
    */
   public ArrayList getFrameList() {
      ArrayList result = new ArrayList();
      result.add(new ConfigItem(0, 1, StringIds.configItemLabel, 0, 0));
      return result;
   }

   public Fragment getDetailFragment() {
      BikeAdaptationsFragment fragment = BikeAdaptationsFragment.newInstance();
      return fragment;
   }

   public Fragment getSettingsFragment() {
      BikeActuatorsFragment fragment = BikeActuatorsFragment.newInstance();
      return fragment;
   }

   public Fragment getHistoryFragment() {
      return new Fragment();
   }

   public Fragment getTestFragment(int group) {
      TroubleCodeFragment fragment = TroubleCodeFragment.newInstance(group);
      return fragment;
   }

   /**
    * Returns null, unlike getHistoryFragment, so callers must check the result before showing it.
    */
   public Fragment getFaultFragment(int group) {
      return null;
   }

   public ArrayList getSupportedGroups() {
      return new ArrayList();
   }

   public Fragment getDataFragment(int group) {
      ConfigurationFragment fragment = ConfigurationFragment.newInstance(group);
      return fragment;
   }

   public Fragment getConfigFragment() {
      BikeServiceFragment fragment = BikeServiceFragment.newInstance(1);
      return fragment;
   }

   public Fragment getStatusFragment() {
      return StatusFragment.Companion.newInstance();
   }

   public Fragment getErrorFragment() {
      return ErrorFragment.Companion.newInstance();
   }

   public Fragment getLogFragment() {
      BikeServiceResetFragment fragment = BikeServiceResetFragment.newInstance();
      return fragment;
   }

   public Fragment getInfoFragment() {
      BikeServiceFunctionsFragment fragment = BikeServiceFunctionsFragment.newInstance();
      return fragment;
   }

   public ResultList getResultsForGroup(int group) {
      return new ResultList();
   }

   public Fragment getCommandFragment(int group) {
      BikeIdentificationFragment fragment = BikeIdentificationFragment.newInstance(group);
      return fragment;
   }

   /**
    * Passes cmd and length straight to the adapter, without probing first.
    */
   public ArrayList sendRawCommand(byte[] cmd, int length) {
      return this.getAdapter().request(cmd, length);
   }

   public ResultItem getDataItem(int group, int identifier) {
      return new ResultItem(0, "text", "value", "units");
   }

   public FunctionList getParameterSet() {
      return new FunctionList();
   }
}
