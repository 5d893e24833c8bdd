/*
 * Base unit for the KWA2 protocol that probes the control unit, reads measured-value groups, names
 * fault codes and picks the fragments shown for it. isReadable sends a one-byte start request and
 * stores the outcome in the shared active flag. getDataByGroup calls it first, so every group read
 * begins with a fresh probe and sends nothing further while the unit is inactive. The stateless
 * Companion holds the fault-code parsing and the positive-answer test, and two static wrappers
 * reach it without a unit instance. Many other methods return a fresh empty result, a fixed flag
 * or a new fragment on each call.
 */
package app.base;

import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.FaultCode;
import app.model.FaultState;
import app.model.Header;
import app.model.Protocol;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;

import app.coding.CodeHelper;
import app.coding.Commands;
import app.bits.ByteUtils;
import app.translation.TranslationManager;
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

public abstract class BmwKwa2Unit extends Cu {

   /**
    * Holds no state; the static wrappers below forward to this one shared instance.
    */
   public static final Companion companion = new Companion();

   /**
    * Both arrays must hold at least one byte, or indexing throws.
    */
   public static final boolean answersService(byte[] cmd, byte[] answer) {
      return companion.matchesService(cmd, answer);
   }

   public static final ArrayList readFaultCodes(byte[] msg) {
      return companion.parseFaultCodes(msg);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * A positive answer carries the request's service byte plus 64. Both bytes are signed and
       * the test still holds for them: request -127 expects -63, since -63 - 64 = -127.
       */
      public final boolean matchesService(byte[] cmd, byte[] answer) {
         return cmd[0] == answer[0] - 64;
      }

      /**
       * msg[1] gives the count, and entries start at offset 2, three bytes apiece. The end of
       * copyOfRange is exclusive, so code i is bytes 2+3i and 3+3i, and the third byte is skipped.
       * With a count of 2, codes come from bytes 2-3 and 5-6, so msg needs at least 8 bytes. Each
       * code is those two bytes as hex text, marked STORED.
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
   }

   /**
    * Gives getDataByGroup its starting list. It returns a new empty list here, so that result
    * holds only the values built from the enabled ids.
    */
   protected ArrayList filterList(int uid, ArrayList data) {
      return new ArrayList();
   }

   /** isReadable under the name the ABS-N unit calls it by. */
   protected final boolean isAdapterReady() {
      return this.isReadable();
   }

   /** Ends the diagnostic session with KWP2000 StopCommunication (82); the answer is not checked. */
   protected final void endSession() {
      this.getAdapter().request(new byte[]{(byte) 0x82}, 3000);
   }

   /**
    * Probes with the one-byte request -127 and leaves the outcome in the active flag, which the
    * method also returns.
    */
   public boolean isReadable() {
      EcuConnectionState msg = new EcuConnectionState();
      msg.setResponseCode(this.getProtocol());
      msg.setData(new byte[]{-127});
      msg.setProtocol(Protocol.BMW_BIKE_KWA2);
      msg.setLength(3000);
      try {
         EcuResponse answer = this.getAdapter().send(msg);
         // Cleared only after send returns. If send throws, the flag keeps its earlier value and
         // false is returned.
         this.setActive(false);
         byte[] data = answer.getData();
         // && binds before ||, so a first byte of -63 is enough on its own. The check command is
         // sent only in the 127 case with 17 in byte 2, and an empty reply to it throws from
         // get(0) into the catch.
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

   public boolean isBusy() {
      return true;
   }

   public Header getConnection() {
      return new Header("", "", "", "", "");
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

   public ArrayList getGroupList() {
      return new ArrayList();
   }

   public ArrayList getValueList() {
      return new ArrayList();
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

   /**
    * Each element is cast to FaultCode, so a list holding anything else throws partway, with
    * earlier descriptions already set.
    */
   protected void translateCodes(ArrayList codes) {
      Iterator iterator = codes.iterator();

      while(iterator.hasNext()) {
         FaultCode code = (FaultCode)iterator.next();
         code.setDescription(this.formatNumber2(code.getCode()));
      }

   }

   // Strips leading zeros before looking up the code text
   private String formatNumber2(String code) {
      // The lookahead (?!$) stops the match before the last character, so an all-zero code such as
      // "0000" keeps one zero.
      String value = (new D4.f_2("^0+(?!$)")).a(code, "");
      // Passes the stripped code, this unit's identifier and the current language index;
      // translateCodes stores the returned string as the description.
      return NativeLibRalleMex.q(this.getIdentifier(), value, TranslationManager.INSTANCE.getLanguageIndex());
   }

   public ResultList readDataNow() {
      return new ResultList();
   }

   /**
    * Each call re-probes first, so it costs a start request. While the unit is inactive it returns
    * an empty list without sending the group command.
    */
   public ArrayList getDataByGroup(int groupNumber) {
      ArrayList result = new ArrayList();

      try {
         this.setActive(this.isReadable());
         if (this.isActive()) {
            // The group number goes big-endian into bytes 1 and 2 of the command
            Commands.getGroupCommand()[1] = (byte)((65280 & groupNumber) >> 8);
            // Only the low 16 bits are sent: group 258 (0x0102) puts 1 in byte 1 and 2 in byte 2.
            Commands.getGroupCommand()[2] = (byte)(255 & groupNumber);
            ArrayList list = this.getAdapter().request(Commands.getGroupCommand(), 3000);
            if (list.size() > 0) {
               CodeHelper helper = CodeHelper.INSTANCE;
               byte[] data = ((EcuResponse) list.get(0)).getData();
               // Byte 4 of the first reply alone decides which ids are listed. A reply shorter
               // than five bytes throws, and the catch returns the empty result.
               ArrayList enabledList = helper.buildCodes(data[4]);
               result = this.filterList(groupNumber, list);
               Iterator iterator = enabledList.iterator();

               while(iterator.hasNext()) {
                  Integer id = (Integer)iterator.next();
                  // Adds one value per enabled id, in the order buildCodes returns them, with the
                  // text fetched for that id in the current language.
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

   public EcuResponse writeState(int command, ActuatorJob state, int group) {
      return new EcuResponse();
   }

   /**
    * Each fragment getter maps one screen slot to a fixed fragment class and creates a new
    * instance on every call.
    */
   public Fragment getDetailFragment() {
      BikeAdaptationsFragment fragment = BikeAdaptationsFragment.newInstance();
      return fragment;
   }

   public Fragment getSettingsFragment() {
      BikeActuatorsFragment fragment = BikeActuatorsFragment.newInstance();
      return fragment;
   }

   /**
    * There is no history screen, so a plain empty Fragment is returned rather than null.
    */
   public Fragment getHistoryFragment() {
      return new Fragment();
   }

   public Fragment getTestFragment(int group) {
      TroubleCodeFragment fragment = TroubleCodeFragment.newInstance(group);
      return fragment;
   }

   public Fragment getDataFragment(int group) {
      ConfigurationFragment fragment = ConfigurationFragment.newInstance(group);
      return fragment;
   }

   public Fragment getConfigFragment() {
      BikeServiceFragment fragment = BikeServiceFragment.newInstance(1);
      return fragment;
   }

   public FunctionList getParameterSet() {
      return new FunctionList();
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
    * Hands cmd and length to the adapter unchanged and returns its answer list, with no probe
    * first.
    */
   public ArrayList sendRawCommand(byte[] cmd, int length) {
      return this.getAdapter().request(cmd, length);
   }
}
