/*
 * Reads and drives an engine control unit over the adapter, sending each command with a 3000 ms
 * timeout; most status checks compare the first byte of the first reply frame. Live data comes
 * from four group readers that query a fixed list of measurement definitions in order and tag each
 * item with a function id from 2228224 to 2228227. loadResults joins all four groups, while
 * getDataItem re-reads only the group matching the requested id and keeps it through
 * setLastResults for later calls. Switching an actuator on in getFaultCodes first needs both flags
 * from readEcuStatus.
 */
package app.bms;

import android.util.Log;

import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.DataFormat.DataType;
import app.model.EcuResponse;
import app.model.FlagPair;
import app.model.MeasurementDefinition;
import app.model.OnOffCommand;
import app.model.OnOffCommand.OnOffType;
import app.model.ResetReadCommand;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class BmsEcuModule extends BikeControlUnit {
    /**
     * Binds the adapter that every query below goes through and sets protocol 18 and a fixed label
     * in the firmware-version field.
     */
    public BmsEcuModule(CustomInterface customInterface) {
        setAdapter(customInterface);
        setProtocol(18);
        setIdentifier("");
        setFirmwareVersion("Motorsteuergerät BMS-E");
    }

    // First flag: the status answer is positive; second flag: its bytes 3 and 4 are zero.
    private FlagPair readEcuStatus() {
        boolean firstFlag = false;
        boolean secondFlag = false;
        // When no frame comes back, both flags stay false.
        ArrayList response = getAdapter().sendCommand(Commands.statusQuery(), 3000);
        byte[] dataBytes;
        if (response.size() > 0) {
            dataBytes = ((EcuResponse) response.get(0)).getData();
            // Only a first byte of 98 counts as positive; the second flag then reads bytes 3 and
            // 4, so a positive frame is expected to hold at least five bytes.
            if (dataBytes[0] == 98) {
                firstFlag = true;
                if (dataBytes[3] == 0 && dataBytes[4] == 0) {
                    secondFlag = true;
                } else {
                    secondFlag = false;
                }
            } else {
                firstFlag = false;
            }
        }
        return new FlagPair(firstFlag, secondFlag);
    }

    /**
     * Queries eight definitions one after another and stops at the first missing reply or the
     * first reply whose length differs from getByteCount, returning whatever was collected up to
     * that point. Each added item gets function id 2228224, last argument 0 and an index counted
     * from 0.
     */
    private ResultList readSensorGroupA(boolean refresh) {
        ArrayList definitions = new ArrayList();
        ResultList results = new ResultList();
        definitions.add(new MeasurementDefinition("MM_BATTERIESPANNUNG_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitVoltage, 0.0d, 0.1d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_FAHRZEUG_GESCHWINDIGKEIT_MR", 3, new DataFormat(DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitSpeed, 0.0d, 0.25d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("", 3, new DataFormat(DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitRpm, 0.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_KUEHLWASSER_TEMP_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitTemperature, -40.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_ANSAUGLUFT_TEMP_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitTemperature, -40.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_DROSSELKLAPPE_WINKEL_MR", 3, new DataFormat(DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitAngle, 0.0d, 0.01d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_DROSSELKLAPPE_POSITION_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitPercent, 0.0d, 0.390588d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_LAMBDA_ROHWERT_MR", 3, new DataFormat(DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitMillivolt, 0.0d, 4.8828d, new byte[0], 5));
        Iterator it = definitions.iterator();
        int id = 0;
        while (it.hasNext()) {
            MeasurementDefinition definition = (MeasurementDefinition) it.next();
            ArrayList response = getAdapter().sendCommand(definition.getPayload(), 3000);
            if (response.size() > 0) {
                byte[] dataBytes = ((EcuResponse) response.get(0)).getData();
                // A wrong-length frame ends the whole group, so the definitions after it are not
                // queried in this pass.
                if (dataBytes.length != definition.getByteCount()) {
                    return results;
                } else if (definition.getOffset() + definition.getDataType().getLength() - 1 <= dataBytes.length - 1) {
                    // The function id is the key getDataItem switches on, and id is the position
                    // getDataItem matches against getIndex, so it rises only when an item is
                    // added.
                    results.addItem(new ResultItem(2228224, TranslationManager.translate(definition.getMnemonic()), definition.formatValue(dataBytes), TranslationManager.getString(definition.getLength()), true, id, 0));
                    id++;
                }
            } else {
                return results;
            }
        }
        return results;
    }

    /**
     * Same query loop over two definitions. Here break leaves the loop and returns the partial
     * list, with the same effect as the early returns in the other readers. Items get id 2228227
     * and last argument 3.
     */
    private ResultList readSensorGroupB(boolean refresh) {
        ArrayList definitions = new ArrayList();
        ResultList results = new ResultList();
        definitions.add(new MeasurementDefinition("MM_STEPPERMOTOR_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitSteps, 0.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_ZYLINDER1_EINSPRITZDAUER_MR", 5, new DataFormat(DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitMilliseconds, 0.0d, 0.002d, new byte[0], 7));
        Iterator it = definitions.iterator();
        int id = 0;
        while (it.hasNext()) {
            MeasurementDefinition definition = (MeasurementDefinition) it.next();
            ArrayList response = getAdapter().sendCommand(definition.getPayload(), 3000);
            if (response.size() > 0) {
                byte[] dataBytes = ((EcuResponse) response.get(0)).getData();
                if (dataBytes.length != definition.getByteCount()) {
                    break;
                } else if (definition.getOffset() + definition.getDataType().getLength() - 1 <= dataBytes.length - 1) {
                    results.addItem(new ResultItem(2228227, TranslationManager.translate(definition.getMnemonic()), definition.formatValue(dataBytes), TranslationManager.getString(definition.getLength()), true, id, 3));
                    id++;
                }
            } else {
                break;
            }
        }
        return results;
    }

    /**
     * Reads eight state entries with the same stop-at-first-failure loop and tags items with id
     * 2228225 and last argument 1.
     */
    private ResultList readDigitalGroupA(boolean refresh) {
        ArrayList definitions = new ArrayList();
        ResultList results = new ResultList();
        definitions.add(new MeasurementDefinition("MM_DIGITAL_EWS_FREIGABE_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_START_FREIGABE_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_START_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_KILL_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_SEITENSTUETZE_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_KL15_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_MODUS_SHOWROOM_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_STARTUNTERDRUECKUNG_MOTOR_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        Iterator it = definitions.iterator();
        int id = 0;
        while (it.hasNext()) {
            MeasurementDefinition definition = (MeasurementDefinition) it.next();
            ArrayList response = getAdapter().sendCommand(definition.getPayload(), 3000);
            if (response.size() > 0) {
                byte[] dataBytes = ((EcuResponse) response.get(0)).getData();
                if (dataBytes.length != definition.getByteCount()) {
                    return results;
                } else if (definition.getOffset() + definition.getDataType().getLength() - 1 <= dataBytes.length - 1) {
                    results.addItem(new ResultItem(2228225, TranslationManager.translate(definition.getMnemonic()), definition.formatValue(dataBytes), TranslationManager.getString(definition.getLength()), true, id, 1));
                    id++;
                }
            } else {
                return results;
            }
        }
        return results;
    }

    /**
     * Reads five state entries with the same stop-at-first-failure loop and tags items with id
     * 2228226 and last argument 2.
     */
    private ResultList readDigitalGroupB(boolean refresh) {
        ArrayList definitions = new ArrayList();
        ResultList results = new ResultList();
        definitions.add(new MeasurementDefinition("MM_DIGITAL_LAMBDA_REGELUNG_MR", 4, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 5));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_LAMBDA_HEIZUNG_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_EL_KRAFTSTOFF_PUMPE_RELAIS_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_START_RELAIS_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        definitions.add(new MeasurementDefinition("MM_DIGITAL_LUEFTER_RELAIS_MR", 3, new DataFormat(DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitState, 0.0d, 1.0d, new byte[0], 4));
        Iterator it = definitions.iterator();
        int id = 0;
        while (it.hasNext()) {
            MeasurementDefinition definition = (MeasurementDefinition) it.next();
            ArrayList response = getAdapter().sendCommand(definition.getPayload(), 3000);
            if (response.size() > 0) {
                byte[] dataBytes = ((EcuResponse) response.get(0)).getData();
                if (dataBytes.length != definition.getByteCount()) {
                    return results;
                } else if (definition.getOffset() + definition.getDataType().getLength() - 1 <= dataBytes.length - 1) {
                    results.addItem(new ResultItem(2228226, TranslationManager.translate(definition.getMnemonic()), definition.formatValue(dataBytes), TranslationManager.getString(definition.getLength()), true, id, 2));
                    id++;
                }
            } else {
                return results;
            }
        }
        return results;
    }

    /**
     * Frame numbers 0 to 3 match the last ResultItem argument the readers use: sensor group A 0,
     * digital group A 1, digital group B 2, sensor group B 3.
     */
    @Override
    public ArrayList getFrameList() {
        ArrayList result = new ArrayList();
        result.add(new ConfigItem(0, 0, StringIds.titleSensors, 0, 0));
        result.add(new ConfigItem(1, 0, StringIds.titleSwitches, 0, 0));
        result.add(new ConfigItem(2, 0, StringIds.titleRelays, 0, 0));
        result.add(new ConfigItem(3, 0, StringIds.titleInjection, 0, 0));
        return result;
    }

    /**
     * Runs all four readers in sequence, so a full load sends up to 23 queries (8 + 2 + 8 + 5),
     * each of which may wait up to 3000 ms.
     */
    @Override
    public ResultList loadResults(int groups, boolean refresh) {
        ResultList results = new ResultList();
        results.addAll(readSensorGroupA(refresh));
        results.addAll(readSensorGroupB(refresh));
        results.addAll(readDigitalGroupA(refresh));
        results.addAll(readDigitalGroupB(refresh));
        // Applied after joining, so the first three entries it sees come from sensor group A when
        // that group returned at least three items.
        results.highlightFirstThree();
        return results;
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    /**
     * Busy only when a reply arrives whose first byte is 80; no reply counts as not busy.
     */
    @Override
    public boolean isBusy() {
        ArrayList response = getAdapter().sendCommand(Commands.busyQuery(), 3000);
        if (response.size() > 0 && ((EcuResponse) response.get(0)).getData()[0] == 80) {
            return true;
        }
        return false;
    }

    /**
     * Supported only when a reply arrives whose first byte is 96.
     */
    @Override
    public boolean isFaultSupported() {
        ArrayList response = getAdapter().sendCommand(Commands.faultSupportQuery(), 3000);
        if (response.size() > 0 && ((EcuResponse) response.get(0)).getData()[0] == 96) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isWritable() {
        return super.isWritable();
    }

    /**
     * Starts as a failure carrying the adaptation-failed message and becomes a success only when
     * the first reply byte is 112. unit indexes getGroupList, which has a single entry, so only 0
     * is in range.
     */
    @Override
    public TestResult readFaultCodesNow(int unit) {
        TestResult result = new TestResult(false, TranslationManager.getString(StringIds.msgAdaptationFailed));
        ResetReadCommand ecuGroup = (ResetReadCommand) getGroupList().get(unit);
        ArrayList response = getAdapter().sendCommand(ecuGroup.getCmdRead(), 3000);
        if (!response.isEmpty() && ((EcuResponse) response.get(0)).getData()[0] == 112) {
            result.setSuccess(true);
            result.setMessage(TranslationManager.getString(StringIds.msgAdaptationDone));
        }
        return result;
    }

    @Override
    public String readIdent() {
        ArrayList response = getAdapter().sendCommand(Commands.identQuery(), 3000);
        // The ident command is built twice, once to send and once to check the answer; the frame
        // must pass matchesAnswer and hold at least 9 bytes.
        if (response.size() > 0 && matchesAnswer(Commands.identQuery(), ((EcuResponse) response.get(0)).getData()) && ((EcuResponse) response.get(0)).getData().length >= 9) {
            // Drops the first two bytes; a 12-byte frame gives 10 bytes to convert.
            return ByteUtils.toPrintableString(Arrays.copyOfRange(((EcuResponse) response.get(0)).getData(), 2, ((EcuResponse) response.get(0)).getData().length));
        }
        return "";
    }

    @Override
    public TestResult getFaultCodes(int unit, int mode, int state) {
        TestResult result = new TestResult(false, "");
        OnOffCommand CommandOn = (OnOffCommand) getSupportedGroups().get(unit);
        ArrayList response;
        switch (mode) {
            case 0:
                response = getAdapter().sendCommand(CommandOn.getCmdOff(), 3000);
                // Success needs a frame longer than two bytes whose first byte is 114.
                if (!response.isEmpty() && ((EcuResponse) response.get(0)).getData().length > 2 && ((EcuResponse) response.get(0)).getData()[0] == 114) {
                    result.setSuccess(true);
                    result.setMessage("");
                }
                break;
            case 1:
                FlagPair status = readEcuStatus();
                // Both flags from readEcuStatus must be true, or the on command is not sent at all
                // and the conditions-not-met message is returned.
                if (!status.isFirst() || !status.isSecond()) {
                    result.setSuccess(false);
                    result.setMessage(TranslationManager.getString(StringIds.msgConditionsNotMet));
                    return result;
                }
                response = getAdapter().sendCommand(CommandOn.getCmdOn(), 3000);
                // Success needs a frame longer than two bytes whose first byte is 113.
                if (!response.isEmpty() && ((EcuResponse) response.get(0)).getData().length > 2 && ((EcuResponse) response.get(0)).getData()[0] == 113) {
                    result.setSuccess(true);
                    result.setMessage("");
                }
                break;
        }
        return result;
    }

    @Override
    public ResultItem getDataItem(int functionId, int index) {
        ResultList results;
        ResultItem result = new ResultItem(0, "", "", "");
        // & binds tighter than &&, so the cache is used when the id equals the previous call's id,
        // the index is above the previous index and stored results exist. For example, calls for
        // 2228224 with index 0, 1 and 2 read the ECU once, but a later call back at index 0 reads
        // again.
        if ((functionId == getBlockStart()) & (index > getBlockEnd()) && getLastResults() != null) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(functionId) + " ChildID = " + String.valueOf(index));
        } else {
            Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(functionId) + " ChildID = " + String.valueOf(index));
            // Each id is served by the group that tags its items with that id.
            switch (functionId) {
                case 2228224:
                    results = readSensorGroupA(false);
                    break;
                case 2228225:
                    results = readDigitalGroupA(false);
                    break;
                case 2228226:
                    results = readDigitalGroupB(false);
                    break;
                case 2228227:
                    results = readSensorGroupB(false);
                    break;
                default:
                    // An unknown id stores an empty list, so the lookup below finds nothing and
                    // the blank item is returned.
                    results = new ResultList();
                    break;
            }
            // Stored so that following calls for higher indexes of the same id can skip the ECU.
            setLastResults(results);
        }
        // Updated on every call, cached or not, so the next call is compared against this id and
        // index.
        setBlockStart(functionId);
        setBlockEnd(index);
        Iterator it = getLastResults().getItems().iterator();
        while (it.hasNext()) {
            ResultItem item = (ResultItem) it.next();
            // Id and index must both match; because each reader numbers its added items from 0,
            // the index picks the n-th item that group stored.
            if (((item.getId() == functionId) & (item.getIndex() == index))) {
                // Returns a new item with the text passed through translate again instead of the
                // cached instance.
                return new ResultItem(item.getId(), TranslationManager.translate(item.getText()), item.getValue(), item.getUnits(), item.isVisible(), item.getIndex(), item.getWidth());
            }
        }
        return result;
    }

    /**
     * Builds eight on/off entries afresh on each call; their position in this list is the unit
     * number getFaultCodes accepts.
     */
    @Override
    public ArrayList getSupportedGroups() {
        ArrayList<OnOffCommand> result = new ArrayList();
        result.add(new OnOffCommand(TranslationManager.translate("MM_EL_KRAFTSTOFF_PUMPE_ANSTEUERN_MR"), TranslationManager.translate("MM_EL_KRAFTSTOFF_PUMPE_ANSTEUERN_MR"), new byte[0], new byte[]{(byte) 50, (byte) -89}, OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_VENTIL_EINSPRITZUNG_ANSTEUERN_MR"), TranslationManager.translate("MM_VENTIL_EINSPRITZUNG_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -91}, new byte[]{(byte) 50, (byte) -91}, OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_HEIZUNG_LAMBDASONDE_ANSTEUERN_MR"), TranslationManager.translate("MM_HEIZUNG_LAMBDASONDE_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -81}, new byte[0], OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_WARNLEUCHTE_MOTOR_ANSTEUERN_MR"), TranslationManager.translate("MM_WARNLEUCHTE_MOTOR_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -84}, new byte[0], OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_WARNLEUCHTE_UEBERTEMP_ANSTEUERN_MR"), TranslationManager.translate("MM_WARNLEUCHTE_UEBERTEMP_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -83}, new byte[0], OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_LUEFTER_ANSTEUERN_MR"), TranslationManager.translate("MM_LUEFTER_ANSTEUERN_MR"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_STEPPERMOTOR_ANSTEUERN_MR"), TranslationManager.translate("MM_STEPPERMOTOR_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -87}, new byte[0], OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate("MM_VENTIL_TANKENTLUEFTUNG_ANSTEUERN_MR"), TranslationManager.translate("MM_VENTIL_TANKENTLUEFTUNG_ANSTEUERN_MR"), new byte[]{(byte) 49, (byte) -90}, new byte[0], OnOffType.SIMPLE_ON_OFF));
        return result;
    }

    /**
     * A single entry, so readFaultCodesNow only accepts unit 0.
     */
    @Override
    public ArrayList getGroupList() {
        ArrayList<ResetReadCommand> result = new ArrayList();
        result.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_ALL"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[0], new byte[0], 0));
        return result;
    }

    /**
     * Lists five function categories: identification, fault read, fault clear, live data and
     * actuators.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList result = new ArrayList();
        result.add(FunctionCategory.CF_IDENTIFICATION);
        result.add(FunctionCategory.CF_DTCREAD);
        result.add(FunctionCategory.CF_DTCCLEAR);
        result.add(FunctionCategory.CF_LIVEDATA);
        result.add(FunctionCategory.CF_ACTORS);
        return result;
    }
}
