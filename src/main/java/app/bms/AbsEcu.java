/*
 * Talks to an ABS control unit through the adapter. Each reader sends one request, accepts the
 * reply only when its first data byte is 0x61, and turns flag bits and scaled bytes into
 * ResultItems tagged with group ids 8449 to 8452. getDataItem maps a group id to its reader and
 * keeps the last ResultList in the base class's block state, so following indexes of the same
 * group need no new request. The actuator tests and getFaultCodes first switch to
 * DiagnoseMode.ECUAM, then send io-control requests with bytes 4 to 7 overwritten, and count a
 * reply starting with 0x70 as success.
 */
package app.bms;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.coding.Commands;
import app.diag.ui.TimedTestFragment;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.MeasurementDefinition;
import app.model.MenuItem2;
import app.model.OnOffCommand;
import app.model.ParamDefinition;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;

public class AbsEcu extends BikeControlUnit {
    /**
     * Lamp status text filled by loadStatus. The empty string set by the constructor means not yet
     * loaded, and it stays empty while no reply starting with 0x62 arrives, so readValuesNow keeps
     * retrying.
     */
    private String status;

    public AbsEcu(CustomInterface adapter) {
        status="";
        this.setAdapter(adapter);
        this.setProtocol(0x29);
        this.setIdentifier("MRABS2");
        this.setFirmwareVersion("Bosch ABS K15");
    }

    /**
     * Maps a brake light switch state to text: 1, 2, 4 and 7 have their own strings and every
     * other value falls to the generic one. The caller passes a signed byte, so raw values 0x80
     * and up arrive negative and also take the default.
     */
    private String blsStateText(int state) {
        int iID;
        switch (state) {
            case 1: iID = StringIds.blsState1Text; break;
            case 2: iID = StringIds.blsState2Text; break;
            case 4: iID = StringIds.blsState4Text; break;
            case 7: iID = StringIds.blsState7Text; break;
            default:iID = StringIds.blsStateOtherText; break;
        }

        return TranslationManager.getString(iID);
    }

    /**
     * Builds the display descriptor for a parameter id used by filterList. Ids 1 and 2 describe
     * whole bytes, while 6 to 13 each carry one mask string from 0x01 to 0x80, covering the eight
     * bits of the single byte they are all formatted from. Any other id yields an entry with id
     * 0xFF.
     */
    private ScaledValue createParamInfo(int id) {
        ScaledValue result;
        switch (id) {
            case 1: result = new ScaledValue(1, "Batteriespannung", "V", "-", "unsigned char", "-", 1, 10, 0); break;
            case 2: result = new ScaledValue(2, "Geschwindigkeit", "km/h", "-", "unsigned char", "-", 2, 1, 0); break;
            case 6: result = new ScaledValue(6, "ABS aktiv", "0/1", "-", "0x01", "-", 1, 1, 0); break;
            case 7: result = new ScaledValue(7, "ABS OFF Funktion aktiv", "0/1", "-", "0x02", "-", 1, 1, 0); break;
            case 8: result = new ScaledValue(8, "BLS vorne", "0/1", "-", "0x04", "-", 1, 1, 0); break;
            case 9: result = new ScaledValue(9, "BLS hinten", "0/1", "-", "0x08", "-", 1, 1, 0); break;
            case 10: result = new ScaledValue(10, "EV vorne", "0/1", "-", "0x10", "-", 1, 1, 0); break;
            case 11: result = new ScaledValue(11, "EV hinten", "0/1", "-", "0x20", "-", 1, 1, 0); break;
            case 12: result = new ScaledValue(12, "AV vorne", "0/1", "-", "0x40", "-", 1, 1, 0); break;
            case 13: result = new ScaledValue(13, "AV hinten", "0/1", "-", "0x80", "-", 1, 1, 0); break;
            default:result = new ScaledValue(0xFF, "ohne Bedeutung", "-", "-", "unsigned char", "-", 1, 1, 0); break;
        }
        return result;
    }

    /**
     * Reads the ABS status flags and the safety lamp mode from the ECU.
     *
     * @param isdemo Not used; the data is always read from the ECU.
     * @return A ResultList object containing the status of the flagged systems
     * and the safety lamp status.
     */
    private ResultList getSafetyLampData(boolean isdemo) {
        ArrayList<ParamDefinition> paramDefinitions = new ArrayList<>();
        ResultList resultList = new ResultList();

        // One request with a 5000 timeout; the list stays empty unless at least one reply arrives
        // and its first data byte is 0x61.
        ArrayList<EcuResponse> responses = this.getAdapter().sendCommand(Commands.safetyLampRequest(), 5000);
        if (responses.size() > 0 && responses.get(0).getData()[0] == 0x61) {
            byte[] rawData = responses.get(0).getData();
            int nIndex = 0;


            paramDefinitions.add(new ParamDefinition("STAT_VALVE_RELAY", 0, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_ABS_OFF_SWITCH", 6, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_EV", 22, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_AV", 23, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_EH", 20, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_AH", 21, StringIds.flagOffText, StringIds.flagOnText));
            paramDefinitions.add(new ParamDefinition("STAT_RETURN_PUMP", 30, StringIds.flagOffText, StringIds.flagOnText));

            for (ParamDefinition paramdef : paramDefinitions) {
                // Adding 16 skips the first 16 bits of the reply, so STAT_VALVE_RELAY tests bit 16
                // and STAT_RETURN_PUMP tests bit 46; the bit order inside a byte is whatever
                // ByteUtils.isBitSetAt uses.
                if (ByteUtils.isBitSetAt(rawData, (paramdef.getBitIndex() + 16))) {
                    // Every item gets group 8451 and consecutive indexes 0 to 6 in list order,
                    // which is what getDataItem matches on, so reordering the definitions changes
                    // which index shows which flag.
                    resultList.addItem(new ResultItem(8451, TranslationManager.translate(paramdef.getName()), TranslationManager.getString(paramdef.getOnText()), "", true, nIndex++, 2));
                } else {
                    resultList.addItem(new ResultItem(8451, TranslationManager.translate(paramdef.getName()), TranslationManager.getString(paramdef.getOffText()), "", true, nIndex++, 2));
                }
            }
            // Bits 3 to 5 of byte 2 give the lamp mode: for 0x28 the shift gives 5 and the mask
            // keeps 5. The mask also drops the sign bits that shifting a negative byte brings in.
            int safetyLampMode = (rawData[2] >> 3) & 0x07;
            int msgId;
            // Modes 1, 2, 4 and 5 have texts; 0, 3, 6 and 7 share the fallback.
            switch (safetyLampMode) {
                case 1: msgId = StringIds.safetyLampMode1Text; break;
                case 2: msgId = StringIds.safetyLampMode2Text; break;
                case 4: msgId = StringIds.safetyLampMode4Text; break;
                case 5: msgId = StringIds.safetyLampMode5Text; break;
                default:msgId = StringIds.safetyLampModeOtherText; break;
            }
            // The lamp mode is appended last, at index 7, after the seven flags.
            resultList.addItem(new ResultItem(8451, TranslationManager.translate("STAT_ABS_SAFETY_LAMP_TEXT"), TranslationManager.getString(msgId), "", true, nIndex++, 2));
        }

        return resultList;
    }

    /**
     * Retrieves the state of the front brake light switch (BLS).
     *
     * @param isDemoMode If true, a fixed demo value is returned;
     * if false, the data is read from the ECU through the adapter.
     * @return A ResultList object containing the front BLS state.
     */
    private ResultList getFrontBlsData(boolean isDemoMode) {
        String blsgroup;

        ResultList resultList = new ResultList();

        // Demo mode adds a fixed text without using the adapter; the live path leaves the list
        // empty unless the first reply starts with 0x61.
        if (isDemoMode) {
            resultList.addItem(new ResultItem(8452, TranslationManager.translate("STAT_FRONT_BLS"), TranslationManager.getString(StringIds.demoBlsText), "", true, 0, 3));
        } else {

                ArrayList<EcuResponse> responses = getAdapter().sendCommand(Commands.brakeLightRequest(), 5000);

                if (responses.size() > 0 && responses.get(0).getData()[0] == 0x61) {

                    byte[] rawData = responses.get(0).getData();
                    blsgroup = blsStateText(rawData[6]);
                    // A single item with group 8452 and index 0, the only index getDataItem can
                    // match for this group.
                    resultList.addItem(new ResultItem(8452, TranslationManager.translate("STAT_FRONT_BLS"), blsgroup, "", true, 0, 3));
                }
        }

        return resultList;
    }

    /**
     * Reads the scaled values for the supply voltage, the valve relay and the return pump from the ECU.
     *
     * @param isdemo Not used; the data is always read from the ECU.
     * @return A ResultList object containing the scaled values.
     */
    private ResultList getValveData(boolean isdemo){
        ArrayList<MeasurementDefinition> measureDefinitions = new ArrayList<>();
        ResultList result = new ResultList();

        ArrayList<EcuResponse> responses = this.getAdapter().sendCommand(Commands.valveRequest(), 5000);
        if (responses.size() > 0) {
            byte[] rawData = responses.get(0).getData();
            // A reply whose first byte is not 0x61 returns the empty list right away.
            if (rawData[0] != 0x61) return result;

            int nIndex = 0;
            // Each definition names a reply byte (3, 2 and 4), read as unsigned char with the same
            // unit id and 0.08 value. List order, not byte order, sets the indexes, so UB at byte
            // 3 becomes index 0.
            measureDefinitions.add(new MeasurementDefinition("UB", 3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.valveDataUnit, 0,0.08));
            measureDefinitions.add(new MeasurementDefinition("STAT_VALVE_RELAY", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.valveDataUnit, 0,0.08));
            measureDefinitions.add(new MeasurementDefinition("STAT_RETURN_PUMP", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.valveDataUnit, 0,0.08));

            for (MeasurementDefinition measureDefinition : measureDefinitions) {
                // The unit string id given as the fourth constructor argument comes back through
                // getLength and is resolved by getString; items carry group 8450.
                result.addItem(new ResultItem(8450, TranslationManager.translate(measureDefinition.getMnemonic()), measureDefinition.formatValue(rawData), TranslationManager.getString(measureDefinition.getLength()), true, nIndex++, 1));
            }

        }

        return result;
    }

    /**
     * Reads the front and rear wheel speeds from the ECU.
     *
     * @param isdemo Not used; the data is always read from the ECU.
     * @return A ResultList object containing the front and rear wheel speeds.
     */
    private ResultList getWheelSpeedData(boolean isdemo){
        ArrayList<MeasurementDefinition> measureDefinitions = new ArrayList<>();
        ResultList resultList = new ResultList();

        ArrayList<EcuResponse> responses = this.getAdapter().sendCommand(Commands.wheelSpeedRequest(), 5000);
        if (responses.size() > 0) {
            byte[] rawData = responses.get(0).getData();
            if (rawData[0] != 0x61) return resultList;

            int nIndex = 0;
            // Both speeds are unsigned short values starting at bytes 2 and 4 with the 0.0625
            // value; front becomes index 0 and rear index 1 in group 8449.
            measureDefinitions.add(new MeasurementDefinition("STAT_FRONT_WHEEL_SPEED", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.wheelSpeedUnit, 0,0.0625));
            measureDefinitions.add(new MeasurementDefinition("STAT_REAR_WHEEL_SPEED",  4, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.wheelSpeedUnit, 0,0.0625));

            for (MeasurementDefinition measureDefinition : measureDefinitions) {
                resultList.addItem(new ResultItem(8449, TranslationManager.translate(measureDefinition.getMnemonic()), measureDefinition.formatValue(rawData), TranslationManager.getString(measureDefinition.getLength()), true, nIndex++, 0));
            }

        }

        return resultList;
    }

    /**
     * Provides the list of menu items for the fault functions.
     *
     * @return ArrayList<MenuItem2>
     */
    @Override
    public ArrayList<MenuItem2> getFaultCodeList() {

        // Two entries whose positions 0 and 1 are the ids getFaultFragment turns into fragments.
        ArrayList<MenuItem2> result = new ArrayList<>();

        result.add(new MenuItem2(StringIds.faultTestTitle0));
        result.add(new MenuItem2(StringIds.faultTestTitle1));

        return result;
    }

    /**
     * Maps lamp status codes 1 to 6 to their own texts and every other code, including 0, to the
     * generic one; loadStatus passes byte 3 masked to 0 to 255.
     */
    private String getSafetyLampText(int value) {
        int msg;
        switch (value) {
            case 1: msg = StringIds.lampStatus1Text; break;
            case 2: msg = StringIds.lampStatus2Text; break;
            case 3: msg = StringIds.lampStatus3Text; break;
            case 4: msg = StringIds.lampStatus4Text; break;
            case 5: msg = StringIds.lampStatus5Text; break;
            case 6: msg = StringIds.lampStatus6Text; break;
            default:msg = StringIds.lampStatusOtherText; break;
        }
        return(TranslationManager.getString(msg));
    }

    private void loadStatus() {


        // Uses a 3000 timeout, shorter than the 5000 of the other requests, and expects the first
        // reply byte to be 0x62 rather than 0x61.
        ArrayList<EcuResponse> responses = getAdapter().sendCommand(Commands.statusRequest(), 3000);

        if (responses.size() > 0) {

            if (responses.get(0).getData()[0] == 0x62) {

                byte[] rawData = responses.get(0).getData();

                // Masking with 0xFF turns the signed byte into 0 to 255 before the lookup.
                int statuscode = rawData[3] & 0xFF;

                status = getSafetyLampText(statuscode);

            }

        }

    }


    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public boolean isConnected() {
        return true;
    }


    /**
     * Turns the first response into 11 scaled values: a frame value from byte 5, parameters 1 and
     * 2 from bytes 8 and 9, then parameters 6 to 13 all from byte 11. rawData must hold at least
     * one EcuResponse, since get(0) on an empty list throws; a reply of 11 bytes or fewer yields
     * an empty list.
     */
    @Override
    protected ArrayList filterList(int group, ArrayList rawData) {

        ArrayList<ScaledValue> list = new ArrayList<>();

        // Parameter ids in output order; positions 0 and 1 pair with bytes 8 and 9, positions 2 to
        // 9 with byte 11.
        ArrayList<Integer> paramMap = new ArrayList<>();
        paramMap.add(1);
        paramMap.add(2);
        paramMap.add(6);
        paramMap.add(7);
        paramMap.add(8);
        paramMap.add(9);
        paramMap.add(10);
        paramMap.add(11);
        paramMap.add(12);
        paramMap.add(13);


        // More than 11 bytes guarantees that index 11, the highest one read, exists.
        if (((EcuResponse) rawData.get(0)).getData().length > 11) {
            ScaledValue info = new ScaledValue(0, TranslationManager.getString(StringIds.frameValueLabel), "", "-", "unsigned int", "-", 1,1, 0);
            info.formatValue(((EcuResponse) rawData.get(0)).getData()[5] & 0xFF);
            list.add(info);

            for (int position = 0; position < 2; position++) {
                ScaledValue info2 = this.createParamInfo(paramMap.get(position).intValue());
                // position + 8 gives byte 8 for id 1 and byte 9 for id 2; & 0xFF passes them as 0
                // to 255.
                info2.formatValue(((EcuResponse) rawData.get(0)).getData()[position+8] & 0xFF);
                list.add(info2);
            }

            // the flag parameters all share byte 11
            for (int position = 2; position < 10; position++) {
                ScaledValue info2 = this.createParamInfo((Integer)paramMap.get(position));
                info2.formatValue(((EcuResponse) rawData.get(0)).getData()[11] & 0xFF);
                list.add(info2);
            }

        }

        return list;
    }

    /**
     * Switches to ECUAM and sends the pump-on bytes. Only if that reply starts with 0x70 does it
     * send 00 64 00 32 in bytes 4 to 7 for wertevalve 0, or 00 64 00 3A for any other value. These
     * are the same bytes as the AUSLASSVENTIL_VORNE and AUSLASSVENTIL_HINTEN on-commands in
     * getSupportedGroups.
     */
    public TestResult runInletValveTest(int wertevalve) {
        TestResult  testResult;
        byte[]      cmdbytes;

        cmdbytes    = Commands.ioControlRequest();
        testResult  = new TestResult(false, "");

        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {

            // --- setze Pumpe ein ------------------

            cmdbytes[4] = (byte) 0xFF;
            // FF FF 00 22 in bytes 4 to 7 matches the ABS_PUMPE_MR on-command in
            // getSupportedGroups.
            cmdbytes[5] = (byte) 0xFF;
            cmdbytes[6] = 0x00;
            cmdbytes[7] = 0x22;


            ArrayList<EcuResponse> responses = getAdapter().sendCommand(cmdbytes, 5000);
            if (!responses.isEmpty() && responses.get(0).getData()[0] == 0x70) {

                switch (wertevalve) {

                    case 0:
                        cmdbytes[4] = 0x00;
                        cmdbytes[5] = 0x64;
                        cmdbytes[6] = 0x00;
                        cmdbytes[7] = 0x32;
                        break;
                    default:
                        cmdbytes[4] = 0x00;
                        cmdbytes[5] = 0x64;
                        cmdbytes[6] = 0x00;
                        cmdbytes[7] = 0x3A;
                        break;
                }

                responses = getAdapter().sendCommand(cmdbytes, 5000);
                // Success needs a 0x70 reply to both requests. The failure message is set only
                // here, so a failed mode switch or pump step returns false with an empty message.
                if (!responses.isEmpty() && responses.get(0).getData()[0] == 0x70) {


                    testResult.setSuccess(true);


                } else {

                    testResult.setSuccess(false);
                    testResult.setMessage(TranslationManager.getString(StringIds.testFailedMessage));

                }


            }

        }
        return testResult;
    }

    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> cmds = new ArrayList<>();

        cmds.add(FunctionCategory.CF_IDENTIFICATION);
        cmds.add(FunctionCategory.CF_DTCREAD);
        cmds.add(FunctionCategory.CF_DTCCLEAR);
        cmds.add(FunctionCategory.CF_LIVEDATA);
        cmds.add(FunctionCategory.CF_ACTORS);
        cmds.add(FunctionCategory.CF_SERVICE_FUNCTIONS);

        return cmds;
    }

    /**
     * Refreshes the active flag from isReadable, then in ECUAM sends only the pump-on bytes FF FF
     * 00 22 and reports success on a reply starting with 0x70. When inactive, or when the mode
     * switch fails, it returns false with an empty message.
     */
    public TestResult runPumpTest(int wert) {
        TestResult  testResult;
        byte[]      cmdbytes;

        cmdbytes    = Commands.ioControlRequest();
        testResult  = new TestResult(false, "");

        this.setActive(this.isReadable());

        if (this.isActive()) {

            if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {


                // --- setze Pumpe ein ------------------

                cmdbytes[4] = (byte) 0xFF;
                cmdbytes[5] = (byte) 0xFF;
                cmdbytes[6] = 0x00;
                cmdbytes[7] = 0x22;


                ArrayList<EcuResponse> responses = getAdapter().sendCommand(cmdbytes, 5000);
                if (!responses.isEmpty() && responses.get(0).getData()[0] == 0x70) {

                    testResult.setSuccess(true);


                } else {

                    testResult.setSuccess(false);
                    testResult.setMessage(TranslationManager.getString(StringIds.testFailedMessage));

                }

            }

        }
        return testResult;
    }

    /**
     * In ECUAM, first sends 00 00 00 32 for wertevalve 0 or 00 00 00 3A otherwise, then 00 00 00
     * 22. These equal the second arrays paired with the 0x32, 0x3A and 0x22 entries in
     * getSupportedGroups.
     */
    public TestResult runRelayTest(int wertevalve) {
        TestResult  testResult;
        byte[]      cmdbytes;

        cmdbytes    = Commands.ioControlRequest();
        testResult  = new TestResult(false,"");

        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {

            switch (wertevalve) {

                case 0:
                    cmdbytes[4] = 0x00;
                    cmdbytes[5] = 0x00;
                    cmdbytes[6] = 0x00;
                    cmdbytes[7] = 0x32;
                    break;
                default:
                    cmdbytes[4] = 0x00;
                    cmdbytes[5] = 0x00;
                    cmdbytes[6] = 0x00;
                    cmdbytes[7] = 0x3A;
                    break;
            }

            // The reply to this first request is not looked at; only the second request decides
            // the outcome.
            getAdapter().sendCommand(cmdbytes, 5000);


            cmdbytes[4] = 0x00;
            cmdbytes[5] = 0x00;
            cmdbytes[6] = 0x00;
            cmdbytes[7] = 0x22;


            ArrayList<EcuResponse> responses = getAdapter().sendCommand(cmdbytes, 5000);
            if (!responses.isEmpty() && responses.get(0).getData()[0] == 0x70) {



                testResult.setSuccess(true);


            } else {

                testResult.setSuccess(false);
                testResult.setMessage(TranslationManager.getString(StringIds.testFailedMessage));
            }



        }
        return testResult;
    }

    // Returns a live data value, reusing the cached block when the request continues it.
    @Override
    public ResultItem getDataItem(int i, int nIndex) {
        ResultItem result = new ResultItem(0, "", "", "");

        // A cache hit needs the same group as the previous call, a larger index than the previous
        // one and a stored list. Example: (8449, 0) reads the ECU and stores start 8449 and end 0;
        // (8449, 1) then hits the cache; asking (8449, 1) again, or (8450, 0), reads anew. The
        // single & evaluates both sides but gives the same truth value as &&.
        boolean haveCache = ((i == getBlockStart()) & (nIndex > getBlockEnd())) && (getLastResults() != null);

        if (haveCache) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(i) + " ChildID = " + String.valueOf(nIndex));
        } else {

            Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(i) + " ChildID = " + String.valueOf(nIndex));

            ResultList list;

            switch (i) {
                case 8449: list = getWheelSpeedData(false); break;
                case 8450: list = getValveData(false); break;
                case 8451: list = getSafetyLampData(false); break;
                case 8452: list = getFrontBlsData(false); break;
                default:list = new ResultList(); break;
            }

            // The fresh list replaces the cache even when empty, so an unanswered request leaves
            // nothing to match.
            setLastResults(list);
        }

        // Start and end are stored on every call, cache hit or not, so each call sets the baseline
        // for the next comparison.
        setBlockStart(i);
        setBlockEnd(nIndex);

        // A linear search on group id and index; with no match, the empty item created at the top
        // is returned.
        ArrayList<ResultItem> items = getLastResults().getItems();
        for (ResultItem item : items) {
            if ((item.getId() == i) & (item.getIndex() == nIndex)) {
                // Returns a new item with the text passed through translate again, so the cached
                // item itself is never handed out.
                result = new ResultItem(item.getId(), TranslationManager.translate(item.getText()), item.getValue(), item.getUnits(), item.isVisible(), item.getIndex(), item.getWidth());
                break;
            }
        }
        return result;
    }

    /**
     * Builds five switchable outputs in fixed order: 0 EINLASSVENTIL_VORNE, 1 AUSLASSVENTIL_VORNE,
     * 2 EINLASSVENTIL_HINTEN, 3 AUSLASSVENTIL_HINTEN, 4 ABS_PUMPE_MR. getFaultCodes indexes this
     * list by id, so reordering changes what each id drives. Byte 7 selects the output (0x30,
     * 0x32, 0x38, 0x3A, 0x22). The first array has 00 64 in bytes 4 and 5, or FF FF for the pump;
     * the second has 00 00.
     */
    @Override
    public ArrayList getSupportedGroups() {
        byte[]      cmd1;
        byte[]      respons1;
        ArrayList  result;

        // Arrays.copyOf gives each entry its own arrays, so patching bytes 4 to 7 leaves the array
        // returned by Commands.ioControlRequest unchanged.
        cmd1        = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        respons1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        result      = new ArrayList();

        cmd1[4]     = 0x00;
        cmd1[5]     = 0x64;
        cmd1[6]     = 0x00;
        cmd1[7]     = 0x30;

        respons1[4] = 0x00;
        respons1[5] = 0x00;
        respons1[6] = 0x00;
        respons1[7] = 0x30;

        result.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_VORNE"), TranslationManager.translate(""), cmd1, respons1, OnOffCommand.OnOffType.SIMPLE_ON_OFF));


        // New copies for each entry keep the arrays already handed to earlier OnOffCommands
        // unchanged.
        cmd1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        respons1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);

        cmd1[4]     = 0x00;
        cmd1[5]     = 0x64;
        cmd1[6]     = 0x00;
        cmd1[7]     = 0x32;

        respons1[4] = 0x00;
        respons1[5] = 0x00;
        respons1[6] = 0x00;
        respons1[7] = 0x32;

        result.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_VORNE"), TranslationManager.translate(""), cmd1, respons1, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        cmd1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        respons1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);

        cmd1[4]     = 0x00;
        cmd1[5]     = 0x64;
        cmd1[6]     = 0x00;
        cmd1[7]     = 0x38;

        respons1[4] = 0x00;
        respons1[5] = 0x00;
        respons1[6] = 0x00;
        respons1[7] = 0x38;

        result.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_HINTEN"), TranslationManager.translate(""), cmd1, respons1, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        cmd1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        respons1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);

        cmd1[4]     = 0x00;
        cmd1[5]     = 0x64;
        cmd1[6]     = 0x00;
        cmd1[7]     = 0x3A;

        respons1[4] = 0x00;
        respons1[5] = 0x00;
        respons1[6] = 0x00;
        respons1[7] = 0x3A;

        result.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_HINTEN"), TranslationManager.translate(""), cmd1, respons1, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        cmd1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);
        respons1    = Arrays.copyOf(Commands.ioControlRequest(),Commands.ioControlRequest().length);

        cmd1[4]     = (byte) 0xFF;
        cmd1[5]     = (byte) 0xFF;
        cmd1[6]     = 0x00;
        cmd1[7]     = 0x22;

        respons1[4] = 0x00;
        respons1[5] = 0x00;
        respons1[6] = 0x00;
        respons1[7] = 0x22;

        result.add(new OnOffCommand(TranslationManager.translate("ABS_PUMPE_MR"), TranslationManager.translate(""), cmd1, respons1, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        return result;
    }

    @Override
    public Fragment getFaultFragment(int id) {

        Fragment result = null;

        // Only ids 0 and 1, the two getFaultCodeList entries, get a TimedTestFragment; any other
        // id returns null.
        switch(id) {
            case 0: result = TimedTestFragment.newInstance(0); break;
            case 1: result = TimedTestFragment.newInstance(1); break;
        }

        return result;
    }

    @Override
    public ArrayList<ConfigItem> getFrameList() {
        ArrayList<ConfigItem> result = new ArrayList<>();

        result.add(new ConfigItem(0, 0, StringIds.frameTitle0, 0,0));
        result.add(new ConfigItem(1, 0, StringIds.frameTitle1, 0,0));
        result.add(new ConfigItem(2, 0, StringIds.frameTitle2, 0,0));
        result.add(new ConfigItem(3, 0, StringIds.frameTitle3, 0,0));

        return result;
    }

    @Override
    public ResultList readValuesNow() {

        // Starts from the base class list and appends the lamp status. The ECU is asked only while
        // status is still empty, so after the first success the stored text is reused.
        ResultList moduleMessages = super.readValuesNow();
        if (status.equals("")) loadStatus();

        moduleMessages.addItem(new ResultItem(TranslationManager.getString(StringIds.statusLabel), status, ""));

        return moduleMessages;
    }


    @Override
    public ResultList loadResults(int menuGroup, boolean isdemo){
        ResultList result = new ResultList();

        // Each reader sends its own request in this order, so the combined list holds wheel
        // speeds, valve values, lamp flags and then the front switch state. A reader without a
        // valid reply adds nothing.
        result.addAll(getWheelSpeedData(isdemo));
        result.addAll(getValveData(isdemo));
        result.addAll(getSafetyLampData(isdemo));
        result.addAll(getFrontBlsData(isdemo));

        result.highlightFirstThree();
        return result;
    }

    /**
     * Drives output id of getSupportedGroups: action 0 sends its off command, 1 its on command,
     * and any other action sends nothing and returns false. id must be 0 to 4, or get throws.
     * Success needs the active flag, ECUAM and a first reply byte of 0x70. The status parameter
     * shadows the field of the same name.
     */
    @Override
    public TestResult getFaultCodes(int id, int action, int status) {
        TestResult result = new TestResult(false, "");

        ArrayList<OnOffCommand> groups = getSupportedGroups();
        ArrayList<EcuResponse> responses;

        // The active state is recomputed from isReadable before each attempt.
        this.setActive(this.isReadable());

        if (this.isActive() && this.setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {

            switch (action) {
                case 0: {
                    responses = this.getAdapter().sendCommand(groups.get(id).getCmdOff(), 5000);
                    break;
                }
                case 1: {
                    responses = this.getAdapter().sendCommand(groups.get(id).getCmdOn(), 5000);
                    break;
                }
                default: {
                    responses = new ArrayList<>();
                }
            }

            if (responses != null && responses.size() > 0 && responses.get(0).getData()[0] == 0x70) {
                result.setSuccess(true);
            }
        }

        return result;
    }
}
