package app.base;

import actuators.ActuatorsGroupsFragment;
import actuators.BikeIdentificationFragment;
import actuators.BikeServiceFragment;
import actuators.BikeServiceFunctionsFragment;
import actuators.BikeServiceResetFragment;
import actuators.CodingFragment;
import actuators.ConfigurationFragment;
import actuators.TroublecodesReadFragment;
import adaption.config.AdaptionBuilder;
import adaption.config.AdaptionJobFactory;
import androidx.fragment.app.Fragment;
import de.lorbetor.rallemex.R;
import app.adaption.Adaption;
import app.adaption.AdaptionList;
import app.bits.ByteUtils;
import app.bits.ErrorCode;
import app.coding.CodingBackup;
import app.coding.CodingReport;
import app.coding.SvkCodingBackup;
import app.coding.VersionInfo;
import app.coding2.BlockFile;
import app.coding2.CodingGroup;
import app.ecu.model.DataRow;
import app.errors.ui.ErrorFragment;
import app.codes.CodeEntry;
import app.codes.CodeList;
import app.function.FunctionList;
import logging.FileLogger;
import app.model.EcuResponse;
import app.model.FaultCode;
import app.model.Header;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.status.ui.StatusFragment;
import app.translation.TranslationManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;
import device.actuator.ActuatorJob;
import device.actuator.ActuatorRecord;
import device.actuator.ActuatorRegistry;
import device.actuator.CommandRecord;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * Abstract base class for BMW motorcycle control units that are diagnosed over UDS.
 *
 * Provides reading of fault memory, identification and service data, coding,
 * adaption and actuator tests.
 */
public abstract class BmwControlUnit extends Cu {

    /** Parses and checks UDS responses */
    public static final Codec codec = new Codec();

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public ArrayList getFaultCodeList() {
        return new ArrayList();
    }

    @Override
    public boolean isBusy() {
        return true;
    }

    @Override
    public Header getConnection() {
        Header header = new Header(TranslationManager.getString(R.string.service_info));

        // Each read is a UDS read by identifier (0x22, E1 xx). A wrong-length answer shows a
        // placeholder; no answer leaves the field unset.
        ArrayList<EcuResponse> responses = getAdapter().sendCommand(
                app.bits.RequestBuilder.build(0x22, 0xE1, 0x19), 1000);
        if (responses.size() > 0) {
            byte[] buffer = responses.get(0).getData();
            if (buffer.length != 7) header.setMileage("-");
            else {
                // A 7-byte answer is 0x62, the 2 echoed identifier bytes and a 4-byte unsigned
                // value at offset 3.
                header.setMileage(String.valueOf(app.bits.CodingUtils.readValue(buffer, new app.model.DataFormat(app.model.DataFormat.DataType.dtUNSIGNED_LONG, 4, true), 3)));
            }
            // The unit is set only when the first read got an answer.
            header.setMileageUnit(TranslationManager.getString(R.string.mileage_unit));
        }
        responses = getAdapter().sendCommand(
                app.bits.RequestBuilder.build(0x22, 0xE1, 0x2B), 1000);
        if (responses.size() > 0) {
            byte[] buffer = responses.get(0).getData();
            if (buffer.length != 10) header.setDate("--.--.----");
            else {
                // The layout matches the E1 2B write in getServiceDue: time at offsets 3 to 5,
                // day, month, then a big-endian year. E.g. year bytes 0x01, 0x02 give (1 << 8) + 2
                // = 258.
                header.setDate(String.format(Locale.getDefault(), "%02d.%02d.%04d",
                        ByteUtils.toUnsignedInt(buffer[6]),
                        ByteUtils.toUnsignedInt(buffer[7]),
                        (ByteUtils.toUnsignedInt(buffer[8]) << 8) + ByteUtils.toUnsignedInt(buffer[9])));
            }
        }
        responses = getAdapter().sendCommand(
                app.bits.RequestBuilder.build(0x22, 0xE1, 0x2D), 1000);
        if (responses.size() > 0) {
            byte[] buffer = responses.get(0).getData();
            if (buffer.length != 5) header.setSecondValue("-");
            else {
                // A 5-byte answer carries a 2-byte unsigned value at offset 3, the field that
                // getServiceDue writes under E1 2D.
                header.setSecondValue(String.valueOf(app.bits.CodingUtils.readValue(buffer, new app.model.DataFormat(app.model.DataFormat.DataType.dtUNSIGNED_SHORT_INT, 2, true), 3)));
            }
        }
        responses = getAdapter().sendCommand(new byte[]{0x22, (byte) 0xE1, 0x2C}, 1000);
        if (responses.size() > 0) {
            byte[] buffer = responses.get(0).getData();
            if (buffer.length != 7) header.setNextDate("--.--.----");
            else {
                // The layout matches the E1 2C write in getServiceDue: day, month and a big-endian
                // year from offset 3.
                header.setNextDate(String.format(Locale.getDefault(), "%02d.%02d.%04d",
                        ByteUtils.toUnsignedInt(buffer[3]),
                        ByteUtils.toUnsignedInt(buffer[4]),
                        (ByteUtils.toUnsignedInt(buffer[5]) << 8) + ByteUtils.toUnsignedInt(buffer[6])));
            }
        }
        header.setVisible(false);
        return header;
    }

    @Override
    public boolean isReadable() {
        app.model.EcuConnectionState state = new app.model.EcuConnectionState();
        state.setResponseCode(this.getProtocol());
        state.setData(app.coding.Commands.getConnectCommand());
        state.setProtocol(app.model.Protocol.BMW_BIKE_UDS);
        state.setLength(1000);
        boolean result = false;
        try {
            app.model.EcuResponse response = getAdapter().createSession(state);
            // Readable only when the connect answer starts 0x62, F1, 50. A shorter answer throws,
            // lands in the catch and also yields false.
            if(ByteUtils.toUnsignedInt(response.getData()[0]) == 0x62 &&
              (ByteUtils.toUnsignedInt(response.getData()[1]) == 0xF1) &&
              (ByteUtils.toUnsignedInt(response.getData()[2]) == 0x50)) return true;
        } catch (Exception e) {
            // no valid answer: the control unit is not readable
        }
        return result;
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
      // While results are marked not valid, the previously stored list is returned unchanged.
      // Otherwise the list is rebuilt, stored and returned.
      if(getResults().isValid()==false) return getResults().getAdaptionList();
      AdaptionList adaptionList = new AdaptionList();
      switch (getIdentifier()) {
          case "cuX_BMSX":
          {
              AdaptionBuilder adaptionBuilder = new AdaptionBuilder();
              adaptionList = adaptionBuilder.buildAdaptionList();
              getResults().setAdaptionList(adaptionList);
              break;
          }
          case "cuX_BMSMP1":
          {
              AdaptionBuilder adaptionBuilder = new AdaptionBuilder();
              adaptionList = adaptionBuilder.buildAdaptionList();
              getResults().setAdaptionList(adaptionList);
              break;
          }
          case "cuX_BMSO1":
          {
              AdaptionBuilder adaptionBuilder = new AdaptionBuilder();
              adaptionList = adaptionBuilder.buildAdaptionList();
              getResults().setAdaptionList(adaptionList);
              break;
          }
          case "cuX_BMSE2B":
          {
              AdaptionJobFactory adaptionFactory = new AdaptionJobFactory();
              adaptionList = adaptionFactory.createJobs();
              getResults().setAdaptionList(adaptionList);
              break;
          }
      // Unknown identifiers store and return an empty list.
      default:
          getResults().setAdaptionList(adaptionList);
          break;
      }
      return adaptionList;
    }

    @Override
    public ResultList readValuesNow() {
        
        ResultList results = new ResultList();
       if(getFaults().isStale()) {
         refreshState();
       }
        ArrayList<DataRow> rows = new ArrayList<DataRow>();
        // Rows are copied first so a refresh during the loop cannot change the list being
        // iterated.
        rows.addAll(getFaults().getItems());
        Iterator<DataRow> iterator = rows.iterator();
        while (iterator.hasNext()) {
            DataRow row = iterator.next();
            // One request per row with a 3000 ms timeout. Rows without an answer add nothing.
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(row.getData(), 3000);
            if (responses.size() > 0) {
                ResultList subResults = row.parseResponse(responses.get(0).getData());
                results.addAll(subResults);
            }
        }
        results.highlightFirstThree();
        // The firmware line is inserted at position 0 after highlighting.
        results.getItems().add(0, new ResultItem(TranslationManager.getString(R.string.firmware_version), 
                getFirmwareVersion(), ""));
        return results;
    }

    @Override
    public ArrayList getValueList() {
      ArrayList result = new ArrayList();
      try {
          setActive(isReadable());
          if (isActive()) {
              ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getValueListCommand(), 3000);
              if (responses.size() > 0) {
                  result = codec.parseStoredCodes(responses.get(0).getData());
                  translateCodes(result);
              }
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
      return result;
    }

    @Override
    public CodeList getServiceItem() {
        if (getServices().isStale()) {
            refreshState();
        }
        CodeList faultCodeEntryList = new CodeList();
        try {
            setActive(isReadable());
            if (isActive()) {
            	ArrayList<EcuResponse> responseList = getAdapter().sendCommand(app.coding.Commands.getValueListCommand(), 3000);
                if (responseList.size() > 0) {
                	CodeList tempList = codec.parseMemory(responseList.get(0).getData());
                    /*** translation ****/
                    Iterator<CodeEntry> iterator = tempList.getEntries().iterator();
                    while (iterator.hasNext()) {
                        CodeEntry codeEntry = iterator.next();
                        codeEntry.setDescription(getServices().getDescription(codeEntry.getCode()));
                        faultCodeEntryList.add(codeEntry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faultCodeEntryList;
    }
    @Override
    public ResultList readDataNow() {
        ResultList list = new ResultList();
        VersionInfo vehicleInfo = readVehicleInfo();
        list.addItem(new ResultItem(TranslationManager.getString(R.string.version_factory), 
                vehicleInfo.getFactory(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.version_previous), 
                vehicleInfo.getPrevious(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.version_actual), 
                vehicleInfo.getActual(), ""));
        CodingReport modelCode = readModelCode();
        list.addItem(new ResultItem(TranslationManager.getString(R.string.model_code), 
                modelCode.getModelCodeFormated(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.type_code), 
                modelCode.getHardware(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.time_code), 
                modelCode.getTimeCodeFormated(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.paint_code), 
                modelCode.getPaintCode(), ""));
        list.addItem(new ResultItem(TranslationManager.getString(R.string.upholstery_code), 
                modelCode.getUpholsteryCode(), ""));
        for (int i = 0; i < modelCode.getEntries().size(); i++) {
        	list.addItem(new ResultItem(NativeLibRalleMex.B((String) modelCode.getEntries().get(i), 0), (String) modelCode.getEntries().get(i), ""));
        }
        return list;
    }
    /**
     * Translate fault code list
     * @param codes fault code list
     */
    protected void translateCodes(ArrayList codes) {
        Iterator iterator = codes.iterator();
        while (iterator.hasNext()) {
            FaultCode faultCode = (FaultCode) iterator.next();
            faultCode.setDescription(translateCode(faultCode.getCode()));
        }
    }
    
    /**
     * Translate DTC string
     * @param code dtc error code
     * @return explanation
     */
    public final String translateCode(String code) {
      // Strips leading zeros but keeps at least one character, so "000A12" becomes "A12" and
      // "0000" becomes "0".
      Regex regex = new Regex("^0+(?!$)");
      String value = regex.replace(code, "");
      return NativeLibRalleMex.q(
              getIdentifier(), 
              value, 
              TranslationManager.INSTANCE.getLanguageIndex());
    }
    /**
     * Read Coding data
     * @return SvkCodingBackup object
     */
    public final CodingBackup readCoding() {
        SvkCodingBackup svkCodingBackup = new SvkCodingBackup();

        try {
            setActive(this.isReadable());
            if(this.isActive()==true) {
              svkCodingBackup.setModel(
                    app.coding.CodeHelper.INSTANCE.trimVin(readIdentString()));
                BlockFile svkFile = readSvk(BlockFile.SvkType.SVK_AKTUELL);
                if (svkFile != null) {
                  if(svkFile.isValid()==true) {
                      
                        // Extended diagnostic session first, then the coding session. If either
                        // switch fails, the backup is returned with only the model and SVK-free
                        // state set.
                        if(switchDiagnosticSession(DiagSession.ECUEXTDIAG)==true) {
                            if(switchDiagnosticSession(DiagSession.ECUCODE)==true) {
                                svkCodingBackup.loadFromSvk(svkFile);
                                app.coding2.Cps cpsData = readCpsData();
                                // An invalid CPS still returns the partly filled backup. Missing
                                // coding data returns a fresh empty backup instead.
                                if (cpsData.isValid() == false) {
                                      logging.FileLogger.writeRuntime("UDS_CODING_CPS", "Cancel, because CPS wrong or not available");
                                    return svkCodingBackup;
                                }
                                if (svkCodingBackup.getCodingData() == null) {
                                  logging.FileLogger.writeRuntime("UDS_CODING_NCD", "Cancel, because NCD wrong or not available");
                                    return new SvkCodingBackup();
                                }
                                svkCodingBackup.getCodingData().setCps(cpsData);
                                // Group contents are read only after the CPS is attached, and only
                                // for groups known from the SVK.
                                loadEntryData(svkCodingBackup);
                            }
                        }
                    }
                }
            }
            return svkCodingBackup;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SvkCodingBackup();
    }

    @Override
    public ArrayList getDataByGroup(int groupId) {
      ArrayList faultList = new ArrayList();
      try {
          setActive(isReadable());
          if (isActive()) {
              // The 24-bit group ID is split big-endian into bytes 2 to 4 of the shared command,
              // e.g. 0x123456 gives 0x12, 0x34, 0x56. Bits above 24 are dropped.
              app.coding.Commands.getFaultCodesCommand()[2] = (byte) ((groupId & 0x00FF0000) >> 16);
              app.coding.Commands.getFaultCodesCommand()[3] = (byte) ((groupId & 0x0000FF00) >> 8);
              app.coding.Commands.getFaultCodesCommand()[4] = (byte) ((groupId & 0x000000FF) >> 0);
              
              ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getFaultCodesCommand(), 1000);
              if (responses.size() > 0) {
                  // Byte 5 of the answer is a status byte, expanded into one entry per reported
                  // status code.
                  ArrayList<Integer> statusList = app.coding.CodeHelper.INSTANCE.buildCodes(ByteUtils.toUnsignedInt(responses.get(0).getData()[5]));
                  faultList = filterList(groupId, responses);
                  Iterator<Integer> iterator = statusList.iterator();
                  while(iterator.hasNext()) {
                      int status = iterator.next();
                      String statusText = NativeLibRalleMex.r(status, TranslationManager.INSTANCE.getLanguageIndex());
                      app.model.ScaledValue value = new app.model.ScaledValue(0, statusText, "", "", "hex2", "", 1.0, 1.0, 0.0);
                    value.formatValue(status);
                    faultList.add(value);
                  }
                  
              }
              // The frequency entry is appended even when the fault read got no answer.
              faultList.addAll(readErrorFrequency(groupId));
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
        return faultList;
    }
    /**
     * Return all faults
     * @return ArrayList object
     */
    @Override
    public ArrayList getAllItems() {
        ArrayList result = new ArrayList();
        try {
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getAllItemsCommand(), 3000);
                if (responses.size() > 0) {
                    result = codec.parseStoredCodes(responses.get(0).getData());
                    translateCodes(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Return service data
     * @return CodeList object
     */
    @Override
    public CodeList getServiceData() {
        if (getServices().isStale()) {
            refreshState();
        }
        CodeList faultCodeEntryList = new CodeList();
        try {
            setActive(isReadable());
            if (isActive()) {
            	ArrayList<EcuResponse> responseList = getAdapter().sendCommand(app.coding.Commands.getAllItemsCommand(), 3000);
                if (responseList.size() > 0) {
                	CodeList tempList = codec.parseMemory(responseList.get(0).getData());
                    /*** translation ****/
                    Iterator<CodeEntry> iterator = tempList.getEntries().iterator();
                    while (iterator.hasNext()) {
                        CodeEntry codeEntry = iterator.next();
                        codeEntry.setDescription(getServices().getDescription(codeEntry.getCode()));
                        faultCodeEntryList.add(codeEntry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faultCodeEntryList;
    }
    @Override
    public TestResult readFaultCodesNow(int code) {
        TestResult testResult = new TestResult(false, "");
        ArrayList<String> identifiers = new ArrayList<>();
        identifiers.add("cuX_BMSX");
        identifiers.add("cuX_BMSMP1");
        identifiers.add("cuX_BMSO1");
        // Only these three identifiers run the adaption sequence; all others return the failed
        // result at once.
        if(identifiers.contains(this.getIdentifier())==false) return testResult;
        AdaptionList adaptionList = getResults().getAdaptionList();
        Adaption adaption = adaptionList.getCurrent();
        try {
            setActive(isReadable());
            if(isActive()==true) {
                // No current adaption sends an empty payload.
                byte[] payload = adaption == null ? null : adaption.getPayload();
                if (payload == null) {
                    payload = new byte[0];
                }
                ArrayList<EcuResponse> responses = getAdapter().sendCommand(payload, 3000);
                // The follow-up sequence runs only if the unit accepted the payload; its answers
                // are not checked.
                if (responses.size() > 0 && responses.get(0).getData().length > 0 && ByteUtils.toUnsignedInt(responses.get(0).getData()[0]) == 0x6E) {
                    testResult.setSuccess(true);
                    responses = getAdapter().sendCommand(app.coding.Commands.getConnectCommand(), 3000);
                    responses = getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                    responses = getAdapter().sendCommand(app.coding.Commands.getConnectCommand(), 3000);
                    responses = getAdapter().sendCommand(app.coding.Commands.getCompleteAdaptionCommand(), 3000);
                    responses = getAdapter().sendCommand(app.coding.Commands.getConnectCommand(), 3000);
                    responses = getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testResult;
    }

    /**
     * Look up the current adaption entry
     */
    private void resetAdaptation() {
        getResults().getAdaptionList().getCurrent();
    }

    /**
     * complete adaption
     */
    private void completeAdaptation() {
        // The command order differs per identifier. Answers are not checked, so a failed step does
        // not stop later ones.
        switch(getIdentifier()) {
            case "cuX_BMSX": {
                getAdapter().sendCommand(app.coding.Commands.getAdaptionPrepareCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getAdaptionResetCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getConnectCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getCompleteAdaptionCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                break;
            }
            case "cuX_BMSMP1":
            case "cuX_BMSO1": {
                getAdapter().sendCommand(app.coding.Commands.getAdaptionLeadInCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getAdaptionStepCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getConnectCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getCompleteAdaptionCommand(), 3000);
                getAdapter().sendCommand(app.coding.Commands.getClearFaultsCommand(), 3000);
                break;
            }
            default:
                break;
        }
    }

    public void runUtility(String utilityID) {
        if(utilityID.equals("UTIL_UDS_BMSX_ADAPTION_RESET")) resetAdaptation();
        else if(utilityID.equals("UTIL_UDS_BMSX_ADAPTION_EARN_DONE")) completeAdaptation();
    }

    @Override
    public EcuResponse getServiceDue(Cu.ServiceType type, int mileage, Date newDate,
            Date currentDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, so 1 is added before sending.
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        
        if(type==Cu.ServiceType.SI_DATE_CAR || type==Cu.ServiceType.SI_ALL) {
            // Write by identifier (0x2E) to E1 2B: hours, minutes, seconds, day, month, then the
            // year big-endian.
            byte[] setDate = {
                    0x2E,
                    (byte) 0xE1,
                    0x2B,
                    (byte)(hours & 0xFF),
                    (byte)(minutes & 0xFF),
                    (byte)(seconds & 0xFF),
                    (byte)(day & 0xFF),
                    (byte)(month & 0xFF),
                    (byte)((year >> 8) & 0xFF),
                    (byte)(year & 0xFF),
            };
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(setDate, 2000);
            if(responses.size()>0) {
                byte[] requestData = responses.get(0).getData();
            }
            try {
                // Each write is followed by a 1500 ms pause before the next one.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(type==Cu.ServiceType.SI_DATE || type==Cu.ServiceType.SI_ALL) {
            calendar.setTime(newDate);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH)+1;
            year = calendar.get(Calendar.YEAR);
            byte[] setDate = {
                    0x2E,
                    (byte) 0xE1,
                    0x2C,
                    (byte)(day & 0xFF),
                    (byte)(month & 0xFF),
                    (byte)((year >> 8) & 0xFF),
                    (byte)(year & 0xFF),
            };
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(setDate, 2000);
            if(responses.size()>0) {
                byte[] requestData = responses.get(0).getData();
            }
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(type==Cu.ServiceType.SI_MILEAGE || type==Cu.ServiceType.SI_ALL) {
            // The value is sent as 16 bits big-endian, e.g. 12000 = 0x2EE0 gives 0x2E, 0xE0. Bits
            // above 16 are dropped.
            byte[] setMileage = {
                    0x2E,
                    (byte) 0xE1,
                    0x2D,
                    (byte)((mileage >> 8) & 0xFF),
                    (byte)(mileage & 0xFF),
            };
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(setMileage, 2000);
            if(responses.size()>0) {
                byte[] requestData = responses.get(0).getData();
            }
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Always reports OK, whatever the ECU answered.
        return new EcuResponse(EcuResponse.ErrorType.ERROR_OK, new byte[]{});
    }

    @Override
    public EcuResponse writeState(int actuatorId, ActuatorJob state, int param) {
        EcuResponse response = new EcuResponse();
        // The connection is probed only when not already active.
        if(this.isActive()==false) this.setActive(this.isReadable());
        ActuatorRecord actuator = getDataSetSnapshot().getRecord(actuatorId);
        switch (state) {
            case ACTUATOR_START: {
                response = readActuatorStart(actuator);
                return response;
            }
            case ACTUATOR_RUN: {
                response = readActuatorRun(actuator);
                return response;
            }
            case ACTUATOR_ON: {
                response = readActuatorOn(actuator);
                return response;
            }
            case ACTUATOR_OFF: {
                response = readActuatorOff(actuator);
                return response;
            }
            // The end case falls through to the shared return; job values without a case return an
            // empty response.
            case ACTUATOR_END: {
                response = readActuatorEnd(actuator);
                break;
            }
        }
        return response;
    }

    /**
     * Activate actuator
     * @param actuator ActuatorRecord object
     * @return EcuResponse object
     */
    private EcuResponse readActuatorStart(ActuatorRecord actuator) {
        EcuResponse response = new EcuResponse();
        CommandRecord command = actuator.findCommand(ActuatorJob.ACTUATOR_START);
        if(command!=null) {
            try {
                if(isActive()) {
                    ArrayList<EcuResponse> responses = 
                            getAdapter().sendCommand(command.getPayload(), 3000);
                    if(responses.size()>0) {
                        response = responses.get(0);
                      return response;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Activate actuator; the run command is only sent after a successful start
     * @param actuator ActuatorRecord object
     * @return EcuResponse object
     */
    private EcuResponse readActuatorRun(ActuatorRecord actuator) {
        EcuResponse response = new EcuResponse();
        // Run is sent only for actuators that have a start step whose answer did not fail.
        if(actuator.hasStart() && !readActuatorStart(actuator).isFailed()) {
            CommandRecord command = actuator.findCommand(ActuatorJob.ACTUATOR_RUN);
            if(command!=null) {
                try {
                    if(isActive()) {
                        ArrayList<EcuResponse> responses = 
                                getAdapter().sendCommand(command.getPayload(), 3000);
                        if(responses.size()>0) {
                            response = responses.get(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The end step is sent whenever the actuator has one, even when start failed or run was
        // skipped.
        if(actuator.hasEnd()) {
            readActuatorEnd(actuator);
        }
        return response;
    }

    /**
     * Deactivate actuator
     * @param actuator ActuatorRecord object
     * @return EcuResponse object
     */
    private EcuResponse readActuatorOff(ActuatorRecord actuator) {
        EcuResponse response = new EcuResponse();
        CommandRecord command = actuator.findCommand(ActuatorJob.ACTUATOR_OFF);
        if(command!=null) {
            try {
                if(isActive()) {
                    ArrayList<EcuResponse> responses = 
                            getAdapter().sendCommand(command.getPayload(), 3000);
                    if(responses.size()>0) {
                        response = responses.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The end answer is discarded; the off answer is returned.
        if(actuator.hasEnd()) {
            EcuResponse endResponse = readActuatorEnd(actuator);
        }
        return response;
    }

    /**
     * Activated actuator
     * @param actuator ActuatorRecord object
     * @return EcuResponse object
     */
    private EcuResponse readActuatorOn(ActuatorRecord actuator) {
        EcuResponse response = new EcuResponse();
        // A failed start returns an empty response and the on command is never sent. No end step
        // follows.
        if(actuator.hasStart()) {
          EcuResponse startResponse = readActuatorStart(actuator);
          if(startResponse.isFailed()) return response;
        }
        CommandRecord command = actuator.findCommand(ActuatorJob.ACTUATOR_ON);
        if(command!=null) {
            try {
                if(isActive()) {
                    ArrayList<EcuResponse> responses = 
                            getAdapter().sendCommand(command.getPayload(), 3000);
                    if(responses.size()>0) {
                        response = responses.get(0);
                        return response;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Finish actuator test
     * @param actuator ActuatorRecord object
     * @return EcuResponse object
     */
    private EcuResponse readActuatorEnd(ActuatorRecord actuator) {
        EcuResponse response = new EcuResponse();
        CommandRecord command = actuator.findCommand(ActuatorJob.ACTUATOR_END);
        if(command!=null) {
            try {
                if(isActive()) {
                    ArrayList<EcuResponse> responses = 
                            getAdapter().sendCommand(command.getPayload(), 3000);
                    if(responses.size()>0) {
                        response = responses.get(0);
                        return response;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    public Fragment getSettingsFragment() {
        ActuatorsGroupsFragment fragment = ActuatorsGroupsFragment.newInstance();
        return fragment;
    }

    @Override
    public TestResult getFaultCodes(int first, int second, int third) {
        return new TestResult(false, "");
    }

    @Override
    public Fragment getDetailFragment() {
        return app.adaption.ui.AdaptionFragment.Companion.create();
    }

    private int readStatusCode() {
        try {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getStatusRequestCommand(), 1000);
            if (responses.size() > 0) {
                // The status is the unsigned byte at offset 4 and needs at least 5 bytes;
                // otherwise 0.
                if (responses.get(0).getData().length >= 5) {
                    return ByteUtils.toUnsignedInt(responses.get(0).getData()[4]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The signature is built from the 8-byte short identifier and the SVK payload, then sent
     * behind the prefix command. It counts as accepted only when byte 1 of the answer is 0x02.
     */
    private boolean verifyCoding(BlockFile svk) {
        byte[] ident = readShortIdentifier();
        byte[] coding = svk.getPayload();
        byte[] signature = app.coding2.CodingSigner.INSTANCE.generateSignature(ident, coding);
        return verifyResponse(signature);
    }

    private byte[] readShortIdentifier() {
        try {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getShortIdentifierCommand(), 5000);
            if (responses.size() > 0) {
                // Only an answer of exactly 10 bytes is used. Its 8 bytes from offset 2 are
                // returned; otherwise an empty array comes back.
                if (responses.get(0).getData().length == 10) {
                    return ByteUtils.getBytesPart(responses.get(0).getData(), 2, 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public boolean isSecured() {
        try {
            setActive(this.isReadable());
            if (isActive() == true) {
                ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getSecurityCheckCommand(), 1000);
                if (responses.size() > 0) {
                    // True only when the answer's service ID matches the security check request.
                    return codec.isAnswerMatch(app.coding.Commands.getSecurityCheckCommand(), responses.get(0).getData());
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Fragment getHistoryFragment() {
        CodingFragment fragment = CodingFragment.newInstance();
      return fragment;
    }

    @Override
    public boolean isInitialized() {
        try {
            setActive(this.isReadable());
            if (isActive() == true) {
                ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getInitCheckCommand(), 1000);
                if (responses.size() > 0) {
                    // True only when the answer's service ID matches the init check request.
                    return codec.isAnswerMatch(app.coding.Commands.getInitCheckCommand(), responses.get(0).getData());
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Fragment getDataFragment(int dataGroup) {
        ConfigurationFragment fragment = ConfigurationFragment.newInstance(dataGroup);
        return fragment;
    }

    @Override
    public ActuatorRegistry getDataSetSnapshot() {
        // An empty actuator table triggers a full reload before the snapshot is returned.
        if (getDataSet().isEmpty()) {
            refreshState();
        }
        return getDataSet();
    }

    @Override
    public Fragment getConfigFragment() {
        BikeServiceFragment fragment = BikeServiceFragment.newInstance(1);
      return fragment;
    }

    @Override
    public ArrayList getSupportedGroups() {
        return new ArrayList();
    }

    @Override
    public Fragment getStatusFragment() {
        return StatusFragment.Companion.newInstance();
    }

    @Override
    public ArrayList getGroupList() {
      return new ArrayList();
    }
    /**
     * refresh state
     */
    private void refreshState() {
        CuDataSet cuDataSet = new CuDataSet();
        cuDataSet.load(getIdentifier());
        setReadings(cuDataSet.getParameters());
        setDataSet(cuDataSet.getActuators());
        setServices(cuDataSet.getTroubleCodes());
        setParameters(cuDataSet.getFunctions());
        setFaults(cuDataSet.getIdentifications());
        setSettings(cuDataSet.getUtilities());
    }
    private ErrorCode writeCps(app.coding2.Cps value) {
        try {
            byte[] data = value.writeInto(app.coding.Commands.getCpsWriteCommand());
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(data, 3000);
            if (responses.size() > 0) {
                if (responses.get(0).isFailed()) {
                    return new ErrorCode("COMMUNICATION", responses.get(0).getErrorMessage());
                }
                // Only a 3-byte answer is judged. 0x7E, 0x37 counts as accepted and any other
                // 3-byte answer as CPS not correct. A failed answer reports a communication error;
                // every other case returns no error.
                if (responses.get(0).getData().length == 3) {
                    if (ByteUtils.toUnsignedInt(responses.get(0).getData()[0]) == 0x7E && ByteUtils.toUnsignedInt(responses.get(0).getData()[1]) == 0x37) {
                        return ErrorCode.COMPANION.getNoError();
                    } else {
                        return ErrorCode.COMPANION.getCpsNotCorrect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ErrorCode.COMPANION.getNoError();
    }
    /**
     * Read the stored data of every coding group
     * @param backup coding backup holding the groups
     */
    private void loadEntryData(SvkCodingBackup backup) {
        try {
            // Any exception ends the loop, so groups after a failure keep no data.
            for (CodingGroup group : (ArrayList<CodingGroup>) backup.getCodingData().getGroups()) {
                byte[] request = app.coding.Commands.getCodingReadCommand();
                // Bytes 1 and 2 of the read request carry the 2-byte group identifier. The array
                // comes from the shared command source, so it must be refilled for every group.
                request[1] = group.getIdentifier()[0];
                request[2] = group.getIdentifier()[1];
                ArrayList<EcuResponse> responses = getAdapter().sendCommandExpecting(request, 3000, 1);
                // Only a positive 0x62 answer is stored. The stored data skips the 0x62 byte and
                // the echoed 2-byte identifier.
                if (responses.size() > 0 && responses.get(0).getData().length >= 2
                        && ByteUtils.toUnsignedInt(responses.get(0).getData()[0]) == 0x62) {
                    byte[] data = responses.get(0).getData();
                    group.setData(ByteUtils.getBytesPart(data, 3, data.length - 3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private app.coding2.Cps readCpsData() {
        try {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getCpsCommand(), 1000);
            if (responses.size() > 0) {
                // Only a 10-byte answer builds a CPS. Otherwise an empty CPS is returned, which
                // readCoding rejects through isValid.
                if (responses.get(0).getData().length == 10) {
                    return new app.coding2.Cps(responses.get(0).getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new app.coding2.Cps(new byte[0]);
    }
    private app.coding2.StatusRecord readNcdData() {
        try {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getNcdCommand(), 1000);
            if (responses.size() > 0) {
                // The NCD record needs at least 18 bytes; shorter answers give an empty record.
                if (responses.get(0).getData().length >= 18) {
                    return new app.coding2.StatusRecord(responses.get(0).getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new app.coding2.StatusRecord(new byte[0]);
    }
    private BlockFile readSvk(BlockFile.SvkType svkTyp) {
        try {
            // The SVK type is sent as its ordinal plus one, so the first SvkType selects 1 and
            // reordering the enum changes the request.
            app.coding.Commands.getSvkCommand()[2] = (byte) (svkTyp.ordinal() + 1);
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getSvkCommand(), 5000);
            if (responses.size() > 0) {
                // Answers shorter than 20 bytes give null, which callers treat as "cannot be
                // coded".
                if (responses.get(0).getData().length >= 20) {
                    return new BlockFile(responses.get(0).getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private ArrayList readErrorFrequency(int groupID) {
        ArrayList result = new ArrayList();
        try {
          // Same 24-bit big-endian group split as getDataByGroup, on the error-frequency command.
          app.coding.Commands.getErrorFrequencyCommand()[2] = (byte) ((groupID & 0x00FF0000) >> 16);
          app.coding.Commands.getErrorFrequencyCommand()[3] = (byte) ((groupID & 0x0000FF00) >> 8);
          app.coding.Commands.getErrorFrequencyCommand()[4] = (byte) ((groupID & 0x000000FF) >> 0);
          ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getErrorFrequencyCommand(), 1000);
            if (responses.size() > 0) {
                // At least 12 bytes are needed; the count is the unsigned byte at offset 9.
                if (responses.get(0).getData().length >= 12) {
                    app.model.ScaledValue value = new app.model.ScaledValue(0, "Fehlerhäufigkeit", "", "", "unsigned int", "", 1.0, 1.0, 0.0);
                    value.formatValue(ByteUtils.toUnsignedInt(responses.get(0).getData()[9]));
                    result.add(value);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public ArrayList getSpecialFunctions() {
        return new ArrayList();
    }
    @Override
    public FunctionList getParameterSet() {
        if (getParameters().isStale()) {
            refreshState();
        }
        return getParameters();
    }
    @Override
    public ArrayList getFrameList() {
        ArrayList result = new ArrayList();
        if(getReadings().isStale()) {
          refreshState();
        }
      result.add(new app.model.ConfigItem(0, 1, R.string.frame_title, getReadings().getTitle(0), getReadings().getUnit(0)));
        return result;

    }
    @Override
    public ResultList loadResults(int frameIndex, boolean reload) {
      ResultList list = new ResultList();
      if(getReadings().isStale()) refreshState();
      ArrayList<DataRow> rows = new ArrayList<DataRow>();
      rows.addAll(getReadings().getRows());
      Iterator<DataRow> iterator = rows.iterator();
      while(iterator.hasNext()) {
        DataRow row = iterator.next();
        list.addAll(row.toWritableList());
      }
      list.highlightFirstThree();
      return list;
    }

    @Override
    public ResultItem getDataItem(int minDelay, int maxDelay) {
          ResultItem item = new ResultItem(0, "", "", "");
          if(this.getReadings().isStale()) {
             this.refreshState();
          }
          // The row is re-read when the start differs, the end does not grow, or nothing is
          // cached. Otherwise cached results are reused.
          if(minDelay!=this.getBlockStart() || maxDelay<=getBlockEnd() || getLastResults()==null) {
              //read group
              DataRow row = this.getReadings().getRow(minDelay);
              byte[] request = row == null ? null : row.getData();
              if (request == null) {
                  request = new byte[0];
              }
            ArrayList<EcuResponse> responses = this.getAdapter().sendCommand(request, 3000);
              if(responses.size()>0) {
                   byte[] readData = responses.get(0).getData();
                   // Both positive (0x62) and negative (0x7F) answers are passed to the row
                   // parser; anything else caches an empty list. No answer keeps the previous
                   // cache.
                   boolean valid = readData.length!=0 && 
                     (ByteUtils.toUnsignedInt(readData[0])==0x62 || 
                        ByteUtils.toUnsignedInt(readData[0])==0x7F); 
                   // A missing row caches null, so the next call reads again.
                   setLastResults(valid==true?row==null?null:row.parseResponse(readData):
                          new ResultList());
               }
           }
          this.setBlockStart(minDelay);
          this.setBlockEnd(maxDelay);
          ResultList list = getLastResults();
          if(list!=null) {
              Iterator iterator = list.getItems().iterator();
            while(iterator.hasNext()) {
                ResultItem current = (ResultItem)iterator.next();
                // The item must match both the row ID and the index; otherwise an empty item is
                // returned.
                if(current.getId()==minDelay) {
                    if(current.getIndex()==maxDelay) {
                        item = current;
                      break;
                    }
                }
            }
        }
        return item;
    }
    @Override
    public Fragment getErrorFragment() {
        return ErrorFragment.Companion.newInstance();
    }

  @Override
  public Fragment getFaultFragment(int arg0) {
    return null;
  }
    public final CodingReport readModelCode() {
        CodingReport codingReport = new CodingReport();
        try {
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> responses = 
                        getAdapter().sendCommand(app.coding.Commands.getModelCodeCommand(), 3000);
                if (responses.size() > 0) {
                    codingReport.parseResponse(responses.get(0).getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codingReport;
    }
    public final VersionInfo readVehicleInfo() {
        VersionInfo codingReport = new VersionInfo("", "", "");
        try {
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> responses = 
                        getAdapter().sendCommand(app.coding.Commands.getVehicleInfoCommand(), 3000);
                if (responses.size() > 0) {
                    codingReport.parse(responses.get(0).getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codingReport;
    }
    @Override
    public ArrayList sendRawCommand(byte[] cmd, int timeout) {
      return getAdapter().sendCommand(cmd, timeout);
    }
    @Override
    public Fragment getInfoFragment() {
      return BikeServiceFunctionsFragment.newInstance();
    }
    @Override
    public Fragment getLogFragment() {
      return BikeServiceResetFragment.newInstance();
    }
    @Override
    public Fragment getCommandFragment(int arg0) {
      return BikeIdentificationFragment.newInstance(arg0);
    }
    @Override
    public ResultList getResultsForGroup(int faultGroup) {
      // The configuration values are the unit's editable rows as read now, each with its text and
      // unit.
      ResultList list = new ResultList();
      if(getReadings().isStale()) refreshState();
      for (DataRow row : (ArrayList<DataRow>) getReadings().getEnabledItems()) {
          ArrayList<EcuResponse> responses = getAdapter().sendCommand(row.getData(), 3000);
          if (responses.size() > 0) {
              for (ResultItem item : (ArrayList<ResultItem>) row.parseResponse(responses.get(0).getData()).getItems()) {
                  list.addItem(new ResultItem(item.getId(), item.getLabel(), item.getValue(), item.getUnits()));
              }
          }
      }
      return list;
    }
    @Override
    public Fragment getTestFragment(int dataGroup) {
      return TroublecodesReadFragment.newInstance(dataGroup);
    }
    public String readIdentString() {
        ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getIdentStringCommand(), 1000);
        if (responses.size() > 0) {
            if (codec.isAnswerMatch(app.coding.Commands.getIdentStringCommand(), responses.get(0).getData()) == true) {
                // Exactly 20 bytes are required. A first character of 0x00 or 0xFF counts as unset
                // and yields "".
                if (responses.get(0).getData().length == 20) {
                    if (ByteUtils.toUnsignedInt(responses.get(0).getData()[3]) != 0) {
                        if (ByteUtils.toUnsignedInt(responses.get(0).getData()[3]) != 255) {
                            // Bytes 3 to 19 are taken, 17 characters in all.
                            return ByteUtils.bytesToAsciiString(ArraysKt.copyOfRange(responses.get(0).getData(), 3, 20));
                        }
                    }
                }
            }
        }
        return "";
    }
    public final ErrorCode writeCoding(CodingBackup data) {
        SvkCodingBackup codeblockData = (SvkCodingBackup) data;
        // Group data is reset before any ECU access, so a failed write still leaves the backup
        // cleared.
        codeblockData.getCodingData().reset();
        app.coding2.StatusRecord ncdData = readNcdData();
        // Writing needs the current SVK to exist and be valid. It then needs the extended
        // diagnostic session, and only then the coding session, the same order readCoding uses.
        BlockFile svkAktuell = readSvk(BlockFile.SvkType.SVK_AKTUELL);
        if (svkAktuell == null) {
            return ErrorCode.COMPANION.getEcuCanNotBeCoded();
        }
        if (svkAktuell.isValid() == false) {
            return ErrorCode.COMPANION.getEcuCanNotBeCoded();
        }
        if (switchDiagnosticSession(DiagSession.ECUEXTDIAG) == false) {
            return ErrorCode.COMPANION.getSessionSwitchError();
        }
        if (switchDiagnosticSession(DiagSession.ECUCODE) == false) {
            return ErrorCode.COMPANION.getSessionSwitchError();
        }
        // The signature is computed before anything is written. A signing failure or a rejected
        // verification aborts with no group sent.
        if (app.coding2.CodingSigner.INSTANCE.signCodingFile(codeblockData, svkAktuell) == false) {
            return ErrorCode.COMPANION.getSignatureCodingError();
        }
        if (verifyCoding(svkAktuell) == false) {
            return ErrorCode.COMPANION.getSaAuthorisationError();
        }
        try {
            int countLimit = 1000;
            int index = 0;
            Iterator<app.coding2.CodingGroup> groupIterator = codeblockData.getCodingData().getGroups().iterator();
            while (groupIterator.hasNext()) {
                app.coding2.CodingGroup group = groupIterator.next();
                // Each group is sent as the write command prefix followed by its concatenated
                // data, with a 5000 ms timeout. Answers to the group writes are not checked.
                byte[] message = ByteUtils.concatBytes(app.coding.Commands.getCodingWriteCommand(), group.getConcatenatedData());
                if (index != countLimit) {
                    FileLogger.writeRuntime("UDS_CODING_SAVE", ByteUtils.bytesToHexComma(message));
                    ArrayList<EcuResponse> responses = getAdapter().sendCommand(message, 5000);
                } else {
                    FileLogger.writeRuntime("UDS_CODING_SAVE", "+++++++++++++++++++++++ AUSGELASSEN +++++++++++++++++++++++++");
                    FileLogger.writeRuntime("UDS_CODING_SAVE", ByteUtils.bytesToHexComma(message));
                    FileLogger.writeRuntime("UDS_CODING_SAVE", "+++++++++++++++++++++++ AUSGELASSEN +++++++++++++++++++++++++");
                }
                index++;
            }
            // Pauses separate the status read, the CPS write and the CPS read-back, in that order.
            Thread.sleep(250);
            int statusCode = readStatusCode();
          Thread.sleep(200);
            ErrorCode result2 = writeCps(codeblockData.getCodingData().getCps());
          Thread.sleep(200);
            app.coding2.Cps cpsData = readCpsData();
            // A CPS that reads back different is only logged; the method still ends with no error.
            if (cpsData.equals(codeblockData.getCodingData().getCps()) == false) {
                FileLogger.writeRuntime("SAVE_CODING", "Wrong CPS");
            }
            ncdData = readNcdData();
            boolean routineStatus = isRoutineOk();
            BmwControlUnit.DiagSession currentDiagnosticSession = readCurrentSession();
            BmwControlUnit.DiagSession diagnosticSession = readCurrentSession();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the write phase is reported as an unknown error, even if some
            // groups were already sent.
            return ErrorCode.COMPANION.getUnknownErrorException();
        }
        return ErrorCode.COMPANION.getNoError();
    }

    private boolean isRoutineOk() {
        try {
            ArrayList<EcuResponse> responses = 
                      getAdapter().sendCommand(app.coding.Commands.getRoutineStatusCommand(), 1000);
            if (responses.size() > 0) {
                if (responses.get(0).getData().length >= 2) {
                    // Success requires the answer to start 0x51, 0x01 and have at least 2 bytes.
                    return ByteUtils.toUnsignedInt(responses.get(0).getData()[0]) == 0x51 && 
                           ByteUtils.toUnsignedInt(responses.get(0).getData()[1]) == 0x01;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read the current diagnostic session
     */
    private DiagSession readCurrentSession() {

        try {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getCurrentSessionCommand(), 1000);
            if (responses.size() > 0) {
                if (responses.get(0).getData().length >= 5) {
                    // The session code is taken from byte 3. A code with no enum entry throws
                    // inside fromCode and ends in the catch, so callers get UNGUELTIG.
                    return DiagSession.lookup.fromCode(ByteUtils.toUnsignedInt(responses.get(0).getData()[3]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DiagSession.UNGUELTIG;
    }

    private boolean verifyResponse(byte[] signature) {
        try {
            byte[] data = new byte[app.coding.Commands.getPrefixCommand().length + signature.length];
            System.arraycopy(app.coding.Commands.getPrefixCommand(), 0, data, 0, app.coding.Commands.getPrefixCommand().length);
            System.arraycopy(signature, 0, data, app.coding.Commands.getPrefixCommand().length, signature.length);
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(data, 2000);
            if (responses.size() > 0) {
                if (responses.get(0).getData().length >= 2) {
                    return ByteUtils.toUnsignedInt(responses.get(0).getData()[1]) == 0x02;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    protected final boolean switchDiagnosticSession(DiagSession diagnosticSession) {
        // The shared command array is changed in place. The session code goes into byte 1, e.g.
        // ECUCODE sends 65 (0x41).
        app.coding.Commands.getSessionSwitchCommand()[1] = (byte) diagnosticSession.getCode();
        // Nothing is sent while the unit is inactive, and the result is then false.
        if (isActive() == true) {
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(app.coding.Commands.getSessionSwitchCommand(), 1000);
            if (responses.size() > 0) {
                if (codec.isAnswerMatch(app.coding.Commands.getSessionSwitchCommand(), responses.get(0).getData()) == true) {
                    return true;
                }
            }
        }
        return false;
    }
    public static final class Codec {

        private Codec() {
        }

        public final boolean isAnswerMatch(byte[] cmd, byte[] answer) {
            if (answer.length == 0) {
                return false;
            }
            // A positive UDS answer repeats the request service ID plus 0x40, so 0x22 is answered
            // by 0x62. A negative answer starting 0x7F never matches. An empty answer returns
            // false without reading cmd.
            return ByteUtils.toUnsignedInt(cmd[0]) == answer[0] - 64;
        }

        /** isAnswerMatch under the name the units call it by. */
        public final boolean matches(byte[] cmd, byte[] answer) {
            return isAnswerMatch(cmd, answer);
        }

        public final ArrayList parseStoredCodes(byte[] msg) {
            ArrayList result = new ArrayList();
            final int offset = 3;
            // The answer has a 3-byte header followed by 4-byte records. Integer division drops a
            // trailing partial record, so 11 bytes give (11 - 3) / 4 = 2 codes. Anything shorter
            // than 7 bytes, including an empty array, gives none.
            int loopLimit = (msg.length - offset) / 4;
            for (int i = 0; i < loopLimit; i++) {
                // Only the first three bytes of each record form the code; the fourth byte is
                // skipped.
                String code = ByteUtils.bytesToHex(ArraysKt.copyOfRange(
                        msg, offset + i * 4, offset + i * 4 + 3));
              app.model.FaultCode faultCode = new app.model.FaultCode(code, "", app.model.FaultState.STORED);
              result.add(faultCode);
            }
            return result;
        }

        /**
         * Expand list of memory codes
         * @param msg received response data
         * @return formatted fault code list
         */
        public final CodeList parseMemory(byte[] msg) {
          // Uses the same 3-byte header and 4-byte record layout as parseStoredCodes, but returns
          // numeric codes instead of hex strings.
          CodeList result = new CodeList();
          final int startIndex = 3;
            int count = (msg.length - startIndex) / 4;
            for (int i = 0; i < count; i++) {
                byte[] codeBytes = ArraysKt.copyOfRange(msg, startIndex + i * 4,
                        startIndex + i * 4 + 3);
                // The three code bytes are joined big-endian and masked so they stay unsigned,
                // e.g. 0x12, 0x34, 0x56 become 0x123456 = 1193046.
                int errorCode = (((0xFF & (int)codeBytes[0]) << 16) +
                                 ((0xFF & (int)codeBytes[1]) << 8) +
                                 (0xFF & (int)codeBytes[2]));
                result.addCode(errorCode, 0);
            }
            return result;
        }
    }
    /**
     * enum for diagnostic sessions
     *
     */
    public enum DiagSession {

        /**
         * Each code is sent as a single byte in the session switch request, so all values must
         * stay below 256.
         */
        UNGUELTIG(0),
        DEFAULT(1),
        ECUPM(2),
        ECUEXTDIAG(3),
        ECUSSDS(4),
        ECUEOL(64),
        ECUCODE(65),
        ECUSWT(66),
        ECUHDD(67),
        ECUDEVELOP(79),
        ECUGDM(95);

        private static final EnumEntries<DiagSession> entries = EnumEntriesKt.enumEntries(DiagSession.values());

        public static final SessionLookup lookup = new SessionLookup();

        private final int code;

        private DiagSession(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        public static EnumEntries<DiagSession> getEntries() {
            return entries;
        }

        /**
         * Class to resolve enumeration
         *
         */
        public static final class SessionLookup {

            /**
             * Constructor
             */
            private SessionLookup() {
            }

            /**
             * Get enumeration from integer
             * @param code integer code
             * @return enumeration object
             */
            public final DiagSession fromCode(int code) {
                Iterator<DiagSession> iterator = DiagSession.getEntries().iterator();
                while (iterator.hasNext()) {
                    DiagSession diagSession = iterator.next();
                    if (diagSession.getCode() == code) {
                        return diagSession;
                    }
                }
                // An unknown code throws instead of returning a default. readCurrentSession
                // catches this and falls back to UNGUELTIG.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}
