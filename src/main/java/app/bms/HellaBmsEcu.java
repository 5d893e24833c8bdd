/*
 * Drives a battery management unit through the adapter's sendCommand, with a 3000 timeout on every
 * request. One sensor frame is decoded into a ResultList of items with id 8464. getDataItem caches
 * that list in lastResults and reads it back by index, and loadResults returns the same data with
 * the first three items highlighted. The status checks, fault listing, identification and security
 * query each send one fixed command and judge the first byte of the first response. Actuator and
 * reset requests pick a command by index from lists that are rebuilt on each call.
 */
package app.bms;

import android.util.Log;

import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.function.FunctionCategory;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.MeasurementDefinition;
import app.model.OnOffCommand;
import app.model.ResetReadCommand;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;

public class HellaBmsEcu extends BikeControlUnit {

    public HellaBmsEcu(CustomInterface protoAdapter) {
        super();
        setAdapter(protoAdapter);
        setProtocol(0x12);
        setIdentifier("");
        setFirmwareVersion("Hella BMS COMPACT");
    }

    /**
     * Builds a fresh table of measurements on every call, then decodes one sensor-data response
     * against it; alreadyLoaded is passed in but does not change the outcome here.
     */
    private ResultList readSensorValues(boolean alreadyLoaded) {
        ArrayList<MeasurementDefinition> measurements = new ArrayList<>();
        ResultList values = new ResultList();

        //measurements for BMS
        DataFormat.DataType dtUNSIGNED_CHAR = DataFormat.DataType.dtUNSIGNED_CHAR;
        DataFormat.DataType dtUNSIGNED_SHORT_INT = DataFormat.DataType.dtUNSIGNED_SHORT_INT;

        // Each definition holds a mnemonic, the byte offset into the response, the raw format, a
        // unit string id, then the additive offset and the scale that formatValue applies to the
        // raw value.
        measurements.add(new MeasurementDefinition("NMOT", 3, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringP3, 0.0, 50.0));   //0x03
        measurements.add(new MeasurementDefinition("TMOT", 4, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringC3, -48.0, 0.75));   //0x04
        measurements.add(new MeasurementDefinition("TANS", 6, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringC3, -48.0, 0.75));     //0x06
        measurements.add(new MeasurementDefinition("", 9, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringR3, 0.0, 0.094700000000000006));     //0x09
        measurements.add(new MeasurementDefinition("", 10, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringB3, 0.0, 0.47058820000000001));   //0x0A

        measurements.add(new MeasurementDefinition("", 15, new DataFormat(dtUNSIGNED_SHORT_INT, 0, true), StringIds.stringB3, 0.0, 0.0018310830000000001));  //0x0F


        measurements.add(new MeasurementDefinition("", 18, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringI4, 0.0, 0.0078125));  //0x12
        measurements.add(new MeasurementDefinition("", 20, new DataFormat(dtUNSIGNED_SHORT_INT, 0, true), StringIds.stringN3, 0.0, 0.0763));   //0x14
        measurements.add(new MeasurementDefinition("NSOL", 22, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringP3, 0.0, 10.0));  //0x16
        measurements.add(new MeasurementDefinition("", 23, new DataFormat(dtUNSIGNED_SHORT_INT, 0, true), StringIds.stringS3, 0.0, 0.0039215689999999999));  //0x17
        measurements.add(new MeasurementDefinition("POS", 25, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringS3, 0.0, 1.0));   //0x19
        measurements.add(new MeasurementDefinition("PUMG", 26, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringE3, 0.0, 5.0)); //0x1A
        measurements.add(new MeasurementDefinition("SPEED", 27, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringI3, 0.0, 1.0)); //0x1B
        measurements.add(new MeasurementDefinition("", 28, new DataFormat(dtUNSIGNED_SHORT_INT, 0, true), StringIds.stringM3, 0.0, 0.002)); //0x1C
        measurements.add(new MeasurementDefinition("ZWOUT", 30, new DataFormat(dtUNSIGNED_CHAR, 0, true), StringIds.stringO3, 0.0, 0.5)); //0x1E

        // Only the first EcuResponse is decoded; any further responses are ignored.
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.sensorDataCommand(), 3000);
        if (rawData.size() > 0) {
            byte[] response = rawData.get(0).getData();
            // Exactly 44 bytes are required, so a shorter or longer frame yields an empty list
            // rather than a partial decode.
            if (response.length != 44) //if the response has the wrong length
                return values;

            int count = 0;
            for (MeasurementDefinition m : measurements) {
                int startByte = m.getOffset();
                // Keeps a definition only if its last byte lies inside the frame; with 44 bytes
                // the last index is 43, so a one-byte value at offset 30 passes because 30 + 1 - 1
                // = 30 <= 43.
                if ((startByte + m.getDataType().getLength() - 1) <= response.length - 1) {
                    // The id 8464 matches the mode that getDataItem handles, and count, not the
                    // position in the table, becomes the index, so indexes run without gaps over
                    // the items that were actually added.
                    values.addItem(new ResultItem(8464, TranslationManager.translate(m.getMnemonic()), m.formatValue(response), TranslationManager.getString(m.getLength()), true, count, 0));
                    count += 1;
                }
            }
        }
        return values;
    }


    @Override
    public ResultItem getDataItem(int mode, int pid) {
        // Returned when no cached item matches mode and pid, for example any mode other than 8464,
        // which yields an empty list.
        final ResultItem noData = new ResultItem(0, "", "", "");

        //has results been cached?
        if (((mode == getBlockStart()) & (pid > getBlockEnd())) && (getLastResults() != null))
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(mode) + " ChildID = " + String.valueOf(pid));
        else {
            Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(mode) + " ChildID = " + String.valueOf(pid));
            switch (mode) {
                case 8464:
                    setLastResults(readSensorValues(false));
                    break;
                default:
                    setLastResults(new ResultList());
            }
        }

        // Stores this request as the reference for the next call's cache test, so walking pids 0,
        // 1, 2 in mode 8464 reads the unit once and serves pids 1 and 2 from the cache.
        setBlockStart(mode);
        setBlockEnd(pid);

        //iterate through results list and return item that matches the parameters
        for (ResultItem item : getLastResults().getItems()) {
            if (((item.getId() == mode) & (item.getIndex() == pid))) {
                // Hands out a new ResultItem built from the cached one, with its text passed
                // through translate again.
                return new ResultItem(item.getId(), TranslationManager.translate(item.getText()), item.getValue(), item.getUnits(), item.isVisible(), item.getIndex(), item.getWidth());
            }
        }

        return noData;
    }

    @Override
    public boolean isConnected() {
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.connectedCommand(), 3000);

        // A first response byte of 0x50 means connected; any other value, or no response at all,
        // gives false.
        if (rawData.size() > 0)
            return (rawData.get(0).getData()[0] == (byte) 0x50);

        return false;
    }

    @Override
    public boolean isBusy() {
        //first byte 0x50
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.busyCommand(), 3000);

        // Uses the same 0x50 test as isConnected, but against the busy command.
        if (rawData.size() > 0)
            return (rawData.get(0).getData()[0] == (byte) 0x50);

        return false;
    }

    @Override
    public boolean isWritable() {
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.writableCommand(), 3000);

        if (rawData.size() > 0)
            return (rawData.get(0).getData()[0] == (byte) 0x60);

        return false;
    }

    @Override
    public boolean isFaultSupported() {
        // Sends the writable command and applies the same 0x60 test, so its answer follows
        // isWritable.
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.writableCommand(), 3000);

        if (rawData.size() > 0)
            return (rawData.get(0).getData()[0] == (byte) 0x60);

        return false;
    }

    @Override
    public ArrayList getAllItems() {
        ArrayList alert = new ArrayList<>();

        try {
            // The readability check decides isActive, and the codes are requested only while the
            // unit is active.
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.listCodesCommand(), 3000);
                if (rawData.size() > 0) {
                    // The first response is decoded by the shared companion and the resulting
                    // codes are then translated by translateCodes.
                    alert = COMPANION.decodeCodes(rawData.get(0).getData());
                    translateCodes(alert);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the caller gets whatever list alert held at
            // that point: empty, or the decoded codes.
            e.printStackTrace();
        }
        return alert;
    }

    @Override
    public TestResult readFaultCodesNow(int reference) {
        // Starts as failed with one message and switches to passed with another only on an
        // acknowledgment.
        TestResult result = new TestResult(false, TranslationManager.getString(StringIds.stringLowerK));
        // reference indexes the three entries of getGroupList, which is rebuilt on this call; a
        // value outside 0 to 2 throws from ArrayList.get.
        ResetReadCommand rrc = (ResetReadCommand) getGroupList().get(reference);

        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(rrc.getCmdReset(), 3000);

        if (!rawData.isEmpty()) {
            // 0x70 in the first byte is taken as a positive answer to the reset command.
            if (rawData.get(0).getData()[0] == 0x70) {
                result.setPassed(true);
                result.setMessage(TranslationManager.getString(StringIds.stringLowerL));
            }
        }
        return result;
    }

    @Override
    public TestResult getFaultCodes(int id, int mode, int reference) {
        TestResult result = new TestResult(false, "");
        // id selects one of the six entries of getSupportedGroups, so it must lie between 0 and 5.
        OnOffCommand oo = (OnOffCommand) getSupportedGroups().get(id);

        // Mode 0 sends the off command and mode 1 the on command; any other mode sends nothing and
        // returns the failed result.
        switch (mode) {
            case 0:
                ArrayList<EcuResponse> rawData = getAdapter().sendCommand(oo.getCmdOff(), 3000);
                if (!rawData.isEmpty()) {
                    if (rawData.get(0).getData()[0] == 0x70)
                        result.setPassed(true);
                }
                break;

            case 1:
                ArrayList<EcuResponse> rawData2 = getAdapter().sendCommand(oo.getCmdOn(), 3000);
                if (!rawData2.isEmpty()) {
                    if (rawData2.get(0).getData()[0] == 0x70)
                        result.setPassed(true);
                }
                break;
        }
        return result;
    }

    @Override
    public String readIdent() {
        ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.identCommand(), 3000);

        if (rawData.size() > 0) {
            // The response must pass the companion's check against the ident command and be at
            // least 9 bytes long, otherwise an empty string is returned.
            if (COMPANION.checkResponse(Commands.identCommand(), rawData.get(0).getData())) {
                if (rawData.get(0).getData().length >= 9)
                    return ByteUtils.toPrintableString(Arrays.copyOfRange(rawData.get(0).getData(), 2, rawData.get(0).getData().length));
            }
        }
        return "";
    }

    @Override
    public boolean isSecured() {
        try {
            // Queries security only while the unit is readable; an inactive unit, no response or
            // an exception all yield false.
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> rawData = getAdapter().sendCommand(Commands.securityCommand(), 3000);
                if (rawData.size() > 0)
                    return COMPANION.checkResponse(Commands.securityCommand(), rawData.get(0).getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ArrayList getSupportedGroups() {
        // Position in this list is the id used by getFaultCodes, so inserting or reordering
        // entries shifts which actuator an id switches.
        ArrayList<OnOffCommand> entries = new ArrayList<>();
        entries.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        entries.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        entries.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        entries.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_HSV"), TranslationManager.translate("WGS_ACTOR_HSV"),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        entries.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        entries.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""),
                new byte[]{},
                new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        return entries;
    }

    @Override
    public ArrayList getGroupList() {
        // Position in this list is the reference used by readFaultCodesNow, so the three entries
        // must keep their order.
        ArrayList<ResetReadCommand> entries = new ArrayList<>();
        entries.add(new ResetReadCommand(TranslationManager.translate(""), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"),
                new byte[]{},
                new byte[]{}, 0));

        entries.add(new ResetReadCommand(TranslationManager.translate(""), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"),
                new byte[]{},
                new byte[]{}, 0));

        entries.add(new ResetReadCommand(TranslationManager.translate(""), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"),
                new byte[]{},
                new byte[]{}, 0));


        return entries;
    }

    @Override
    public ArrayList<FunctionCategory> getInitialCommands() {
        // These categories are the functions offered for this unit, from identification through
        // live data to actuators and adaptions.
        ArrayList<FunctionCategory> actions = new ArrayList<>();

        actions.add(FunctionCategory.CF_IDENTIFICATION);
        actions.add(FunctionCategory.CF_DTCREAD);
        actions.add(FunctionCategory.CF_DTCCLEAR);
        actions.add(FunctionCategory.CF_LIVEDATA);
        actions.add(FunctionCategory.CF_ACTORS);
        actions.add(FunctionCategory.CF_ADAPTIONS);

        return actions;
    }

    @Override
    public ArrayList<ConfigItem> getFrameList() {
        ArrayList<ConfigItem> frames = new ArrayList<>();
        // Describes a single frame with zero values apart from its title string id.
        frames.add(new ConfigItem(0, 0, StringIds.stringLowerY1, 0, 0));

        return frames;
    }

    @Override
    public ResultList loadResults(int reference, boolean alreadyLoaded) {
        ResultList values = new ResultList();
        // Performs a fresh sensor read on each call, independent of the cache used by getDataItem.
        values.addAll(readSensorValues(alreadyLoaded));
        // Flags the first three items of the combined list, which follow the order of the
        // measurement table.
        values.highlightFirstThree();
        return values;
    }
}
