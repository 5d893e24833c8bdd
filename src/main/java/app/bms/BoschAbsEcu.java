/*
 * Talks to an ABS control unit through the adapter. Each request is a byte array sent with
 * getAdapter().sendCommand and a 3000 timeout, and the reply is judged by its first byte: 0x61 for
 * data reads, 0x62 for the status read and 0x70 for accepted actuator or mode requests. Live data
 * goes through getDataItem, which picks one of four private builders by parameter id 8449 to 8452,
 * keeps the built list as the base class's last results and returns the entry with the asked id
 * and index. loadResults calls all four builders in one pass. The valve tests set bytes 4 to 7 of
 * an actuator command: activation starts the pump and then a valve, and deactivation stops the
 * valve and then the pump.
 */
package app.bms;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.base.BikeControlUnit;
import app.coding.Commands;
import app.bits.ByteUtils;
import app.diag.ui.TimedTestFragment;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.model.MeasurementDefinition;
import app.model.OnOffCommand;
import app.model.ParamDefinition;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;

public class BoschAbsEcu extends BikeControlUnit {
    /**
     * Status line for readValuesNow. An empty string means it has not been loaded yet, so it is
     * requested again on every call until a 0x62 reply fills it.
     */
    String statusText = "";
    /**
     * Stores the adapter used by every sendCommand below and sets the base-class protocol number
     * 41, identifier and firmware label.
     */
    public BoschAbsEcu(CustomInterface cI) {
        setAdapter(cI);
        setProtocol(41);
        setIdentifier("MRABS1");
        setFirmwareVersion("Bosch ABS9 K7x/K29HP");
    }

    /**
     * Reports a connection without sending anything to the unit.
     */
    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * The six function categories this unit offers, returned in this order.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> list = new ArrayList<>();
        list.add(FunctionCategory.CF_IDENTIFICATION);
        list.add(FunctionCategory.CF_DTCREAD);
        list.add(FunctionCategory.CF_DTCCLEAR);
        list.add(FunctionCategory.CF_LIVEDATA);
        list.add(FunctionCategory.CF_ACTORS);
        list.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        return list;
    }



    /**
     * Four config entries with ids 0 to 3. The other arguments are zero except the string id.
     */
    @Override
    public ArrayList getFrameList() {
        ArrayList<ConfigItem> list = new ArrayList<>();
        list.add(new ConfigItem(0,0,StringIds.stringLowerI1,0,0));
        list.add(new ConfigItem(1,0,StringIds.stringLowerJ1,0,0));
        list.add(new ConfigItem(2,0,StringIds.stringLowerQ1,0,0));
        list.add(new ConfigItem(3,0,StringIds.stringLowerP1,0,0));
        return list;
    }

    /**
     * Returns one live value by parameter id and item index. A run of rising indexes for the same
     * id is served from the cached list, and any other request rebuilds the list from the unit.
     */
    @Override
    public ResultItem getDataItem(int id, int index) {
        ResultItem ret = new ResultItem(0,"","","");
        // The cache is used only when the id equals the last block start, the index is greater
        // than the last block end, and a list is cached. For example, (8449,0) reads from the unit
        // and records start 8449, end 0. Then (8449,1) passes 1 > 0 and is served from the cache.
        // Asking for (8449,0) again fails 0 > 1 and reads again.
        if ((id == getBlockStart())&(index > getBlockEnd())&&(getLastResults() != null)) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(id) + " ChildID = " + String.valueOf(index));
        } else {
            ResultList readValues;
            Log.d("getLiveDataValue","parameter from ECU = " + String.valueOf(id) + " ChildID = " + String.valueOf(index));
            // Each id selects one builder, and that builder tags its items with the same id. An
            // unknown id gives an empty list.
            switch (id) {
                case 8451:
                    readValues = buildValveStatus(false);
                    break;
                case 8452:
                    readValues = buildStatistics(false);
                    break;
                case 8449:
                    readValues = buildWheelSpeeds(false);
                    break;
                case 8450:
                    readValues = buildAnalogValues(false);
                    break;
                default:
                    readValues = new ResultList();
            }
            // The cache is replaced even by an empty list, so later cached lookups for this id
            // find nothing until the index stops rising.
            setLastResults(readValues);
        }
        // Both branches record the request, so the next call compares against this id and index.
        setBlockStart(id);
        setBlockEnd(index);
        // Returns a copy with the text translated. Both id and index must match.
        for (ResultItem i:getLastResults().getItems()) {
            if ((i.getId() == id)&(i.getIndex() == index)) {
                return new ResultItem(i.getId(), TranslationManager.translate(i.getText()), i.getValue(), i.getUnits(), i.isVisible(), i.getIndex(), i.getWidth());
            }
        }
        // Blank item when nothing matched, such as when the unit gave no 0x61 reply.
        return ret;
    }

    /**
     * Runs an actuator entry from getSupportedGroups rather than reading codes. id is the position
     * in that five-entry list, so it must be 0 to 4. fromVersion 0 sends the off command, 1 sends
     * the on command, and any other value sends nothing and reports failure.
     */
    @Override
    public TestResult getFaultCodes(int id, int fromVersion, int toVersion) {
        ArrayList<EcuResponse> res;
        ArrayList<OnOffCommand> acts = getSupportedGroups();
        // Refreshes the active flag from isReadable before each run.
        setActive(isReadable());
        // The mode switch is tried only when the unit is active, because && stops early.
        if ((isActive())&&(setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM))) {
            switch (fromVersion) {
                case 0:
                    res = getAdapter().sendCommand( acts.get(id).getCmdOff(), 3000);
                    break;
                case 1:
                    res = getAdapter().sendCommand( acts.get(id).getCmdOn(), 3000);
                    break;
                default:
                    res = new ArrayList<>();
            }
            // Success needs a non-empty reply whose first data byte is 0x70. Any other reply gives
            // a failed result with an empty message.
            if ((res != null)&&(!res.isEmpty())&&(res.get(0).getData()[0] == (byte)0x70)) {
                return new TestResult(true,"");
            }
        }
        return new TestResult(false,"");
    }

    /**
     * Two menu entries, in the same order as the functionIDs 0 and 1 that getFaultFragment
     * handles.
     */
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2(StringIds.stringLowerH));
        list.add(new MenuItem2(StringIds.stringLowerI));
        return list;
    }

    /**
     * Writable only when the unit is active, the default diagnose mode is entered, and the fixed
     * three-byte request gets a reply starting with 0x70. Every other path returns false.
     */
    @Override
    public boolean isWritable() {
        boolean writable = false;
        ArrayList<EcuResponse> res;
        if (isActive()) {
            if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.DEFAULT)) {
                byte[] cmd = {(byte) 0x30,(byte) 0x10,(byte) 0x07};
                res = getAdapter().sendCommand(cmd, 3000);
                if ((res != null)&&(res.size() > 0)) {
                    writable = (res.get(0).getData()[0] == (byte) 0x70);
                }
            }
        }
        return writable;
    }

    /**
     * Adds a translated status row after the base class's results.
     */
    @Override
    public ResultList readValuesNow() {
        ResultList res = super.readValuesNow();
        // Asks the unit only while the status text is still empty.
        if (statusText.equals("")){loadStatusText();}
        res.addItem(new ResultItem(TranslationManager.getString(StringIds.stringLowerE1),statusText,""));
        return res;
    }

    /**
     * Builds five on/off actuator entries, whose positions getFaultCodes uses as ids. Each on
     * command puts 0x00,100 in bytes 4 and 5, except the pump's, which puts 0xFF,0xFF there. Each
     * off command puts zeros there. Byte 6 is always zero, and byte 7 holds a code shared by the
     * entry's on and off arrays: 0x30, 0x32, 0x38, 0x3A, 0x22.
     */
    @Override
    public ArrayList getSupportedGroups() {
        byte[] cmd_on = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        byte[] cmd_off = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        ArrayList<OnOffCommand> list = new ArrayList<>();
        //Einlassventile Aktivieren
        cmd_on[4] = 0x00;
        cmd_on[5] = 100;
        cmd_on[6] = 0x00;
        cmd_on[7] = 0x30;
        //Einlassventile Deaktivieren
        cmd_off[4] = 0x00;
        cmd_off[5] = 0x00;
        cmd_off[6] = 0x00;
        cmd_off[7] = 0x30;
        // Position 0. The second label passed is the translation of an empty key, as it is for
        // every entry.
        list.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_VORNE"), TranslationManager.translate(""),cmd_on,cmd_off, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        //Auslassventile Aktivieren
        cmd_on = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_off = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_on[4] = 0x00;
        cmd_on[5] = 100;
        cmd_on[6] = 0x00;
        cmd_on[7] = 0x32;
        //Auslassventile Deaktivieren
        cmd_off[4] = 0x00;
        cmd_off[5] = 0x00;
        cmd_off[6] = 0x00;
        cmd_off[7] = 0x32;
        list.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_VORNE"), TranslationManager.translate(""),cmd_on,cmd_off, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        //Einlassventile Aktivieren
        cmd_on = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_off = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_on[4] = 0x00;
        cmd_on[5] = 100;
        cmd_on[6] = 0x00;
        cmd_on[7] = 0x38;
        //Einlassventile Deaktivieren
        cmd_off[4] = 0x00;
        cmd_off[5] = 0x00;
        cmd_off[6] = 0x00;
        cmd_off[7] = 0x38;
        list.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_HINTEN"), TranslationManager.translate(""),cmd_on,cmd_off, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        //Auslassventile Aktivieren
        cmd_on = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_off = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_on[4] = 0x00;
        cmd_on[5] = 100;
        cmd_on[6] = 0x00;
        cmd_on[7] = 0x3A;
        //Auslassventile Deaktivieren
        cmd_off[4] = 0x00;
        cmd_off[5] = 0x00;
        cmd_off[6] = 0x00;
        cmd_off[7] = 0x3A;
        list.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_HINTEN"), TranslationManager.translate(""),cmd_on,cmd_off, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        //ABS Pumpe Aktivieren
        cmd_on = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        cmd_off = Arrays.copyOf(Commands.actuatorCommand(),Commands.actuatorCommand().length);
        // The pump's on command uses 0xFF,0xFF in bytes 4 and 5 instead of 0x00,100.
        // activateValveTest and activatePumpTest send the same bytes.
        cmd_on[4] = (byte)0xFF;
        cmd_on[5] = (byte)0xFF;
        cmd_on[6] = 0x00;
        cmd_on[7] = 0x22;
        //ABS Pumpe Deaktivieren
        cmd_off[4] = 0x00;
        cmd_off[5] = 0x00;
        cmd_off[6] = 0x00;
        cmd_off[7] = 0x22;
        list.add(new OnOffCommand(TranslationManager.translate("ABS_PUMPE_MR"), TranslationManager.translate(""),cmd_on,cmd_off, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        return list;
    }

    /**
     * functionIDs 0 and 1 each open a TimedTestFragment created with that same number. Any other
     * id returns null.
     */
    @Override
    public Fragment getFaultFragment(int functionID) {
        Fragment frag = null;
        switch (functionID) {
            case 0: frag = TimedTestFragment.newInstance(0);
                break;
            case 1: frag = TimedTestFragment.newInstance(1);
                break;
            default:
        }
        return frag;
    }

    /**
     * Starts the pump, then opens one valve. Selection 0 uses code 0x32 and any other value uses
     * 0x3A, the codes of the two entries labelled AUSLASSVENTIL in getSupportedGroups. This method
     * does not refresh the active flag first.
     */
    public TestResult activateValveTest( int selection) {
        byte[] statCmd = Commands.actuatorCommand();
        TestResult res = new TestResult(false,"");
        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {
            ArrayList<EcuResponse> ecuResponses;
            statCmd[4] = (byte) 0xFF;
            statCmd[5] = (byte) 0xFF;
            statCmd[6] = 0x00;
            statCmd[7] = 0x22;
            ecuResponses = getAdapter().sendCommand(statCmd, 3000);
            // The valve step runs only after the pump is accepted. If the pump is refused, the
            // result stays false with an empty message.
            if ((!ecuResponses.isEmpty())&&(ecuResponses.get(0).getData()[0] == (byte)0x70)) {
                switch (selection) {
                    case 0:
                        // The same array is reused, so bytes 4 to 7 are overwritten with the valve
                        // request. The pump bytes are not resent.
                        statCmd[4] = 0x00;
                        statCmd[5] = 100;
                        statCmd[6] = 0x00;
                        statCmd[7] = 0x32;
                        break;
                    default:
                        statCmd[4] = 0x00;
                        statCmd[5] = 100;
                        statCmd[6] = 0x00;
                        statCmd[7] = 0x3A;
                        break;
                }
                ecuResponses = getAdapter().sendCommand(statCmd, 3000);
                // Success needs a 0x70 reply to the valve request. A refusal sets the translated
                // failure message.
                if ((!ecuResponses.isEmpty())&&(ecuResponses.get(0).getData()[0] == (byte)0x70)) {
                    res.setSuccess(true);
                }   else {
                    res.setSuccess(false);
                    res.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
                }
            }
        }
        return res;
    }

    /**
     * Undoes activateValveTest in reverse order: first the chosen valve gets zeros in bytes 4 to 6
     * and its code in byte 7, then the pump gets the same. The selection must match the one used
     * for activation to close the same valve.
     */
    public TestResult deactivateValveTest( int selection) {
        byte[] statCmd = Commands.actuatorCommand();
        TestResult res = new TestResult(false,"");
        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {
            switch (selection) {
                case 0:
                    statCmd[4] = 0x00;
                    statCmd[5] = 0;
                    statCmd[6] = 0x00;
                    statCmd[7] =0x32;
                    break;
                default:
                    statCmd[4] = 0x00;
                    statCmd[5] = 0;
                    statCmd[6] = 0x00;
                    statCmd[7] = 0x3A;
                    break;
            }
            // The reply to the valve-off request is not checked.
            getAdapter().sendCommand(statCmd, 3000);
            // Same bytes as the pump's off command in getSupportedGroups. Only the reply to this
            // request decides success.
            statCmd[4] = 0;
            statCmd[5] = 0;
            statCmd[6] = 0;
            statCmd[7] = 0x22;
            ArrayList<EcuResponse> ecuResponses = getAdapter().sendCommand(statCmd, 3000);
            if ((!ecuResponses.isEmpty())&&(ecuResponses.get(0).getData()[0] == (byte)0x70)) {
                res.setSuccess(true);
            }   else {
                res.setSuccess(false);
                res.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
            }
        }
        return res;
    }

    /**
     * Refreshes the active flag, then sends the pump-on bytes used by the other tests. Success
     * depends only on a 0x70 reply, and the selection argument does not change the request.
     */
    public TestResult activatePumpTest( int selection) {
        byte[] statCmd = Commands.actuatorCommand();
        TestResult res = new TestResult(false,"");
        setActive(isReadable());
        if ((isActive())&&(setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM))) {
            ArrayList<EcuResponse> ecuResponses;
            statCmd[4] = (byte) 0xFF;
            statCmd[5] = (byte) 0xFF;
            statCmd[6] = 0x00;
            statCmd[7] = 0x22;
            ecuResponses = getAdapter().sendCommand(statCmd, 3000);
            if ((!ecuResponses.isEmpty())&&(ecuResponses.get(0).getData()[0] == (byte)0x70)) {
                res.setSuccess(true);
            } else {
                res.setSuccess(false);
                res.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
            }
        }
        return res;
    }

    /**
     * Collects all four groups in a fixed order: wheel speeds, analog values, valve status,
     * statistics. When allItems is true, the statistics group holds placeholder rows and its
     * request is not sent.
     */
    @Override
    public ResultList loadResults(int id, boolean allItems) {
        ResultList ret = new ResultList();
        ret.addAll(buildWheelSpeeds(allItems));
        ret.addAll(buildAnalogValues(allItems));
        ret.addAll(buildValveStatus(allItems));
        ret.addAll(buildStatistics(allItems));
        ret.highlightFirstThree();
        return ret;
    }

    /**
     * Sends the wheel-speed request and, on a 0x61 reply, adds two items under id 8449. Index 0 is
     * the front wheel and 1 is the rear wheel. formatValue turns the reply bytes into text for
     * each definition.
     */
    private ResultList buildWheelSpeeds(boolean allItems) {
        ArrayList<MeasurementDefinition> fields = new ArrayList<>();
        ResultList ret = new ResultList();
        EcuResponse ecuResponse;
        byte[] statCmd = Commands.wheelSpeedRequest();
        ArrayList<EcuResponse> ecuResponsesList;

        ecuResponsesList = getAdapter().sendCommand(statCmd, 3000);
        int i = 0;
        // With no reply the list stays empty, and getDataItem then returns a blank item.
        if (ecuResponsesList.size() > 0){
            ecuResponse = ecuResponsesList.get(0);
            byte[] data = ecuResponse.getData();
            if (data[0] == 0x61){                               //ACK

                fields.add(new MeasurementDefinition("STAT_FRONT_WHEEL_SPEED", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.stringI3, 0, 0.0625));
                fields.add(new MeasurementDefinition("STAT_REAR_WHEEL_SPEED", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.stringI3, 0, 0.0625));
                for (MeasurementDefinition field : fields) {
                    // i is the index that getDataItem matches, so the order of the fields fixes
                    // each item's index.
                    ret.addItem(new ResultItem(8449, TranslationManager.translate(field.getMnemonic()), field.formatValue(data), TranslationManager.getString(field.getLength()), true, i++,0));
                }
            }
        }
        return ret;
    }

    /**
     * On a 0x61 reply, adds three items under id 8450 with indexes 0 to 2, in the order UB, valve
     * relay, return pump. Each definition uses an unsigned single-byte format.
     */
    private ResultList buildAnalogValues(boolean allItems) {
        ArrayList<MeasurementDefinition> fields = new ArrayList<>();
        ResultList ret = new ResultList();
        EcuResponse ecuResponse;
        byte[] statCmd = Commands.analogValuesRequest();
        ArrayList<EcuResponse> ecuResponsesList;

        ecuResponsesList = getAdapter().sendCommand(statCmd, 3000);
        int i = 0;
        if (ecuResponsesList.size() > 0){
            ecuResponse = ecuResponsesList.get(0);
            byte[] data = ecuResponse.getData();
            if (data[0] == 0x61){                               //ACK
                fields.add(new MeasurementDefinition("UB", 3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3, 0, 0.08));
                fields.add(new MeasurementDefinition("STAT_VALVE_RELAY", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3, 0, 0.08));
                fields.add(new MeasurementDefinition("STAT_RETURN_PUMP", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3, 0, 0.08));
                for ( MeasurementDefinition field : fields ) {
                    ret.addItem(new ResultItem(8450, TranslationManager.translate(field.getMnemonic()), field.formatValue(data), TranslationManager.getString(field.getLength()), true, i++, 1));
                }
            }
        }
        return ret;
    }

    /**
     * On a 0x61 reply, adds seven on/off items from single bits of the reply and then a lamp text
     * item, giving indexes 0 to 7 under id 8451.
     */
    private ResultList buildValveStatus(boolean allItems) {
        int statusByte;
        ArrayList<ParamDefinition> fields = new ArrayList<>();
        ResultList ret = new ResultList();
        EcuResponse ecuResponse;
        byte[] statCmd = Commands.valveStatusRequest();
        byte[] data;
        ArrayList<EcuResponse> ecuResponsesList;

        ecuResponsesList = getAdapter().sendCommand(statCmd, 3000);
        int i = 0;
        if (ecuResponsesList.size() > 0){
            ecuResponse = ecuResponsesList.get(0);
            data = ecuResponse.getData();
            if (data[0] == 0x61){                               //ACK

                // Each number here is a bit offset, and the loop adds 16 more. For STAT_EV, 6 + 16
                // + 16 is bit 38 of the reply. The two entries without + 16 land at bits 16 and
                // 19.
                fields.add(new ParamDefinition("STAT_VALVE_RELAY", 0, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_ABS_OFF_SWITCH", 3, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_EV", 6 + 16, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_AV", 7 + 16, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_EH", 4 + 16, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_AH", 5 + 16, StringIds.stringLowerW, StringIds.stringLowerN));
                fields.add(new ParamDefinition("STAT_RETURN_PUMP", 14 + 16, StringIds.stringLowerW, StringIds.stringLowerN));
                for (ParamDefinition field : fields) {
                    // bit positions are counted from the start of the data block, 16 bits into the response
                    ret.addItem(new ResultItem(8451, TranslationManager.translate(field.getLabel()), (ByteUtils.isBitSetAt(data, field.getBitOffset() + 16)) ? TranslationManager.getString(field.getTextOn()) : TranslationManager.getString(field.getTextOff()), "", true,i++,2));

                }
                // Reads bits 3 to 5 of data[2]. For data[2] = 0x28, shifting by 3 gives 5 and
                // masking with 7 keeps 5, which selects stringX2. The mask keeps the result in 0
                // to 7 even for negative bytes. Values 0, 3, 6 and 7 fall to the default text.
                statusByte = ( data[2] >> 3 ) & 7;
                switch ( statusByte ) {
                    // statusByte is reused here to hold the chosen string id.
                    case 0x01 : statusByte = StringIds.stringW2; break;
                    case 0x02 : statusByte = StringIds.stringV1; break;
                    case 0x04 : statusByte = StringIds.stringW1; break;
                    case 0x05 : statusByte = StringIds.stringX2; break;
                    default :   statusByte = StringIds.stringLowerJ3 ;
                }
                ret.addItem(new ResultItem(8451, TranslationManager.translate("STAT_ABS_SAFETY_LAMP_TEXT"), TranslationManager.getString(statusByte), "", true,i++,2));
            }
        }
        return ret;
    }

    /**
     * With allItems true, returns the four statistics rows with placeholder text and sends no
     * request. Otherwise it reads them from the unit. Both paths use indexes 0 to 3 under id 8452
     * in the same order.
     */
    private ResultList buildStatistics(boolean allItems) {
        EcuResponse ecuResponse;
        byte[] data;
        byte[] statCmd = Commands.statisticsRequest();
        ResultList ret = new ResultList();
        ArrayList<EcuResponse> ecuResponsesList;
        if (allItems) {
            int i = 0;
            ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_MILEAGE"), TranslationManager.getString(StringIds.stringG4), TranslationManager.getString(StringIds.stringH3),true,i++,3));
            ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_REAR_BLS"), TranslationManager.getString(StringIds.stringG4), "",true,i++,3));
            ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_FRONT_BLS"), TranslationManager.getString(StringIds.stringG4), "",true,i++,3));
            ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_CHASSIS_VARIANT"), TranslationManager.getString(StringIds.stringG4), "",true,i++,3));
        } else {
            ecuResponsesList = getAdapter().sendCommand(statCmd, 3000);
            int i = 0;
            // With no reply or no 0x61 first byte, the list stays empty.
            if (ecuResponsesList.size() > 0) {
                ecuResponse = ecuResponsesList.get(0);
                if (ecuResponse.getData()[0] == 0x61) {
                    data = ecuResponse.getData();
                    // A 24-bit value from data[2] to data[4], with data[2] as the lowest byte. For
                    // 0x10, 0x27, 0x00 the result is 0x002710, which is 10000. Each & 0xff stops a
                    // negative byte from spreading its sign.
                    int runTime = ((data[4] & 0xff) << 16) + ((data[3] & 0xff) << 8) + (data[2] & 0xff);
                    ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_MILEAGE"), String.valueOf(runTime), TranslationManager.getString(StringIds.stringH3),true,i++,3));
                    // data[5] and data[6] are passed as signed bytes, so values of 0x80 and above
                    // arrive negative and get the default text.
                    ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_REAR_BLS"), blsStateText(data[5]),"",true,i++,3));
                    ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_FRONT_BLS"), blsStateText(data[6]),"",true,i++,3));
                    // Masking to 0 to 255 lets codes 0x81 and above reach their cases.
                    ret.addItem(new ResultItem(8452, TranslationManager.translate("STAT_CHASSIS_VARIANT"), getChassisVariantText((int)data[7] & 0xff),"",true,i++,3));
                }
            }
        }
        return ret;
    }

    /**
     * Maps codes 0x01, 0x02, 0x04 and 0x07 to their own texts. Any other value, including 0, gets
     * stringJ1.
     */
    private String blsStateText(int bls_state)
    {
        int result;

        switch (bls_state)
        {
            case 0x01: {result = StringIds.stringH1; break;}
            case 0x02: {result = StringIds.stringI1; break;}
            case 0x04: {result = StringIds.stringF1; break;}
            case 0x07: {result = StringIds.stringG1; break;}
            default :  {result = StringIds.stringJ1; break;}
        }

        return TranslationManager.getString(result);
    }

    /**
     * Lookup of the chassis variant code. Codes not listed get stringLowerM3, the same default
     * getStatusText uses.
     */
    private String getChassisVariantText(int varianten_nummer) {
        int res;
        switch(varianten_nummer) {
            case 0x00: res = StringIds.stringZ2; break;
            case 0x12: res = StringIds.stringLowerA2; break;
            case 0x21: res = StringIds.stringC2; break;
            case 0x22: res = StringIds.stringL2; break;
            case 0x23: res = StringIds.stringS2; break;
            case 0x24: res = StringIds.stringQ2; break;
            case 0x25: res = StringIds.stringS1; break;
            case 0x26: res = StringIds.stringT1; break;
            case 0x27: res = StringIds.stringR1; break;
            case 0x28: res = StringIds.stringQ1; break;
            case 0x29: res = StringIds.stringH2; break;
            case 0x2A: res = StringIds.stringP2; break;
            case 0x2B: res = StringIds.stringV2; break;
            case 0x2C: res = StringIds.stringO2; break;
            case 0x2D: res = StringIds.stringU1; break;
            case 0x41: res = StringIds.stringLowerG2; break;
            case 0x42: res = StringIds.stringLowerI2; break;
            case 0x43: res = StringIds.stringLowerN2; break;
            case 0x44: res = StringIds.stringLowerP2; break;
            case 0x45: res = StringIds.stringLowerK2; break;
            case 0x46: res = StringIds.stringLowerH2; break;
            case 0x47: res = StringIds.stringLowerM2; break;
            case 0x48: res = StringIds.stringLowerD2; break;
            case 0x49: res = StringIds.stringLowerC2; break;
            case 0x4A: res = StringIds.stringLowerE2; break;
            case 0x4B: res = StringIds.stringLowerB2; break;
            case 0x4C: res = StringIds.stringLowerQ2; break;
            case 0x4D: res = StringIds.stringLowerJ2; break;
            case 0x4E: res = StringIds.stringLowerL2; break;
            case 0x4F: res = StringIds.stringLowerO2; break;
            case 0x81: res = StringIds.stringLowerR2; break;
            case 0x82: res = StringIds.stringLowerW2; break;
            case 0x83: res = StringIds.stringLowerY2; break;
            case 0x84: res = StringIds.stringLowerS2; break;
            case 0x85: res = StringIds.stringLowerX2; break;
            case 0x86: res = StringIds.stringLowerZ2; break;
            case 0xA1: res = StringIds.stringA2; break;
            case 0xA2: res = StringIds.stringLowerT2; break;
            case 0xA3: res = StringIds.stringLowerU2; break;
            case 0xA5: res = StringIds.stringB2; break;
            case 0xA6: res = StringIds.stringG2; break;
            case 0xA7: res = StringIds.stringR2; break;
            case 0xA8: res = StringIds.stringU2; break;
            default: res = StringIds.stringLowerM3;
        }
        return TranslationManager.getString(res);
    }

    /**
     * Reads the status code from data[3] of a reply that must start with 0x62, unlike the 0x61
     * data reads. With no reply or another first byte, statusText keeps its old value.
     */
    private void loadStatusText() {
        ArrayList<EcuResponse> ecuResponses;
        byte[] statCmd = Commands.statusRequest();
        int status;

        ecuResponses = getAdapter().sendCommand(statCmd, 3000);
        if (ecuResponses.size() > 0) {
            byte[] data = ecuResponses.get(0).getData();
            if (data[0] == (byte)0x62) {
                // Masked to 0 to 255 so that code 0xFF matches its case in getStatusText.
                status = (int) data[3] & 0xff;
                statusText = getStatusText(status);
            }
        }
    }

    /**
     * Maps status codes 0x01 to 0x15 and 0xFF to texts. Many of these string ids are also used in
     * getChassisVariantText under other codes, for example stringLowerP2 for 0x01 here and 0x44
     * there.
     */
    private String getStatusText(int binary) {
        int res;
        switch (binary) {
            case 0x01: res = StringIds.stringLowerP2; break;
            case 0x02: res = StringIds.stringH2; break;
            case 0x03: res = StringIds.stringI2; break;
            case 0x04: res = StringIds.stringLowerF2; break;
            case 0x05: res = StringIds.stringL2; break;
            case 0x06: res = StringIds.stringP2; break;
            case 0x07: res = StringIds.stringLowerQ2; break;
            case 0x08: res = StringIds.stringLowerH2; break;
            case 0x09: res = StringIds.stringV2; break;
            case 0x0A: res = StringIds.stringF2; break;
            case 0x0B: res = StringIds.stringLowerA2; break;
            case 0x0C: res = StringIds.stringS1; break;
            case 0x0D: res = StringIds.stringT1; break;
            case 0x0E: res = StringIds.stringO2; break;
            case 0x0F: res = StringIds.stringR1; break;
            case 0x10: res = StringIds.stringQ1; break;
            case 0x11: res = StringIds.stringLowerB2; break;
            case 0x12: res = StringIds.stringB2; break;
            case 0x13: res = StringIds.stringG2; break;
            case 0x14: res = StringIds.stringR2; break;
            case 0x15: res = StringIds.stringU2; break;
            case 0xFF: res = StringIds.stringZ2; break;
            default:   res = StringIds.stringLowerM3;
        }
        return TranslationManager.getString(res);
    }
}
