/*
 * Describes one control unit to the base class through fixed command tables and a live-data
 * layout, sending every request through the adapter's sendCommand with a 3000 ms timeout and
 * judging only the first response. getSupportedGroups and getGroupList build fresh lists on each
 * call, and getFaultCodes and readFaultCodesNow pick from them by index. Live data comes from one
 * request that buildLiveDataList decodes; loadResults returns that list, while getDataItem keeps
 * it in the base class cache between calls. isSecured and getAllItems first set the active flag
 * from isReadable and only talk to the unit when it is set.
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

public class HellaBmsCompact2 extends BikeControlUnit {

    public HellaBmsCompact2(CustomInterface adapter) {
        // The adapter must be set here because every query method below reaches the unit through
        // getAdapter().
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("");
        setFirmwareVersion("Hella BMS COMPACT 2");
    }

    @Override
    public ArrayList getSupportedGroups() {
        // The list holds six on/off entries whose on and off command arrays are all empty;
        // getFaultCodes casts the entry at groupIndex to OnOffCommand, so list order defines valid
        // indexes 0 to 5.
        ArrayList supportedGroups = new ArrayList();
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate("WGS_ACTOR_HSV"),
                TranslationManager.translate("WGS_ACTOR_HSV"),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        supportedGroups.add(new OnOffCommand(
                TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{},
                OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        return supportedGroups;
    }

    @Override
    public ArrayList getGroupList() {
        ArrayList groupList = new ArrayList();
        // Each entry's command bytes are 0x30, a running value 0x01 to 0x05, then 0x04; the
        // position in this list is the groupIndex that readFaultCodesNow uses, so valid indexes
        // are 0 to 4.
        groupList.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_ALL"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[]{0x30, 0x01, 0x04}, new byte[0], 0));
        groupList.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_IDLE"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[]{0x30, 0x02, 0x04}, new byte[0], 0));
        groupList.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_THROTTLE"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[]{0x30, 0x03, 0x04}, new byte[0], 0));
        groupList.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_MIXTURE_1"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[]{0x30, 0x04, 0x04}, new byte[0], 0));
        groupList.add(new ResetReadCommand(TranslationManager.translate("WGS_ADAPT_MIXTURE_2"), TranslationManager.translate("WGS_LONGTEXT_ADAPT_GENARAL"), new byte[]{0x30, 0x05, 0x04}, new byte[0], 0));
        return groupList;
    }

    @Override
    public ArrayList getInitialCommands() {
        // The categories are returned in this order as a new list on every call.
        ArrayList cmd = new ArrayList();
        cmd.add(FunctionCategory.CF_IDENTIFICATION);
        cmd.add(FunctionCategory.CF_DTCREAD);
        cmd.add(FunctionCategory.CF_DTCCLEAR);
        cmd.add(FunctionCategory.CF_LIVEDATA);
        cmd.add(FunctionCategory.CF_ACTORS);
        cmd.add(FunctionCategory.CF_ADAPTIONS);
        return cmd;
    }

    @Override
    public boolean isConnected() {
        // The result is true only when at least one response arrives and its first data byte is
        // 0x50; no reply leaves it false.
        boolean connected = false;
        ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.connectRequest(), 3000);
        if (response.size() > 0) {
            if (response.get(0).getData()[0] == 0x50) {
                connected = true;
            }
        }
        return connected;
    }

    @Override
    public boolean isBusy() {
        // The test matches isConnected's 0x50 check, but it is applied to the reply to
        // busyRequest.
        boolean test = false;
        ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.busyRequest(), 3000);
        if (response.size() > 0) {
            if (response.get(0).getData()[0] == 0x50) {
                test = true;
            }
        }
        return test;
    }

    @Override
    public TestResult getFaultCodes(int groupIndex, int mode, int endAddress) {
        // Mode 0 sends the entry's off command and mode 1 its on command; any other mode sends
        // nothing and returns the unsuccessful result with an empty message. Success needs a first
        // reply byte of 0x70, and a groupIndex outside 0 to 5 makes the list lookup throw.
        TestResult result = new TestResult(false, "");
        OnOffCommand onOffCommand = (OnOffCommand) getSupportedGroups().get(groupIndex);
        switch (mode) {
            case 0: {
                ArrayList<EcuResponse> rcv = getAdapter().sendCommand(onOffCommand.getCmdOff(), 3000);
                if (!rcv.isEmpty()) {
                    if (rcv.get(0).getData()[0] == 0x70) {
                        result.setSuccess(true);
                    }
                }
            }
            break;

            case 1: {
                ArrayList<EcuResponse> rcv = getAdapter().sendCommand(onOffCommand.getCmdOn(), 3000);
                if (!rcv.isEmpty()) {
                    if (rcv.get(0).getData()[0] == 0x70) {
                        result.setSuccess(true);
                    }
                }
            }
            break;
        }

        return result;
    }

    @Override
    public TestResult readFaultCodesNow(int groupIndex) {
        // The result starts as a failure carrying the textFailed string and is switched to success
        // with the textSuccess string only when the first reply byte is 0x70.
        TestResult result = new TestResult(false, TranslationManager.getString(StringIds.textFailed));
        ResetReadCommand command = null;
        command = (ResetReadCommand) getGroupList().get(groupIndex);
        ArrayList<EcuResponse> rx = getAdapter().sendCommand(command.getCmdReset(), 3000);
        if (!rx.isEmpty()) {
            if (rx.get(0).getData()[0] == 0x70) {
                result.setSuccess(true);
                result.setMessage(TranslationManager.getString(StringIds.textSuccess));
            }
        }
        return result;
    }

    @Override
    public boolean isFaultSupported() {
        // Success requires a first reply byte of 0x60 to accessRequest, the same test isWritable
        // uses, so both give the same answer for the same reply while each costs its own round
        // trip.
        boolean test = false;
        ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.accessRequest(), 3000);
        if (response.size() > 0) {
            if (response.get(0).getData()[0] == 0x60) {
                test = true;
            }
        }
        return test;
    }

    @Override
    public boolean isWritable() {
        // The request and the 0x60 check are identical to isFaultSupported.
        boolean test = false;
        ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.accessRequest(), 3000);
        if (response.size() > 0) {
            if (response.get(0).getData()[0] == 0x60) {
                test = true;
            }
        }
        return test;
    }

    @Override
    public String readIdent() {
        // A reply must pass COMPANION.isValidResponse and hold at least 9 bytes; the first two
        // bytes are dropped and the rest become text, so a 12-byte reply yields text from 10
        // bytes, and any other case yields an empty string.
        ArrayList<EcuResponse> rx = getAdapter().sendCommand(Commands.identRequest(), 3000);
        if (rx.size() > 0) {
            if (COMPANION.isValidResponse(Commands.identRequest(), rx.get(0).getData())) {
                if (rx.get(0).getData().length >= 9) {
                    return ByteUtils.toText(Arrays.copyOfRange(rx.get(0).getData(), 2, rx.get(0).getData().length));
                }
            }
        }
        return "";
    }

    @Override
    public boolean isSecured() {
        boolean test = false;
        // The security request is sent only when isReadable has set the unit active; an exception
        // is printed and false is returned.
        try {
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.securityRequest(), 3000);
                if (response.size() > 0) {
                    test = COMPANION.isValidResponse(Commands.securityRequest(), response.get(0).getData());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return test;
    }

    @Override
    public ArrayList getAllItems() {
        ArrayList list = new ArrayList();
        // Items are parsed by COMPANION.parseItems from the first reply, then translateCodes works
        // on that list; with no reply, an inactive unit or an exception the empty list is
        // returned.
        try {
            setActive(isReadable());
            if (isActive()) {
                ArrayList<EcuResponse> rcv = getAdapter().sendCommand(Commands.itemsRequest(), 3000);
                if (rcv.size() > 0) {
                    list = COMPANION.parseItems(rcv.get(0).getData());
                    translateCodes(list);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    @Override
    public ResultItem getDataItem(int parameterID, int childID) {
        // This default, with id 0, is returned when no cached item matches.
        ResultItem result = new ResultItem(0, "", "", "");
        // The cache is reused only for the same parameterID with a childID greater than the last
        // one and a non-null cache. After a call for (0x2110, 0), a call for (0x2110, 1) reads the
        // cache, but repeating (0x2110, 0) fetches again because 0 is not greater than 0.
        if ((parameterID == getCachedParameterId()) & (childID > getCachedChildId()) && (getCachedResults() != null)) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(parameterID) + " ChildID = " + String.valueOf(childID));
        } else {
            Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(parameterID) + " ChildID = " + String.valueOf(childID));
            // Only 0x2110 triggers a live-data request; any other id caches an empty list, so the
            // lookup below finds nothing.
            switch (parameterID) {
                case 0x2110:
                    setCachedResults(buildLiveDataList(false));
                    break;

                default:
                    setCachedResults(new ResultList());
                    break;
            }

        }
        // Both ids are stored on the cached and fetched paths alike, so the next call is compared
        // against this one.
        setCachedParameterId(parameterID);
        setCachedChildId(childID);

        // An item matches when its id equals parameterID and its index equals childID; the copy
        // gets translated text, and the other fields are passed through unchanged.
        for(ResultItem item : getCachedResults().getItems()) {
            if ((item.getId() == parameterID) & (item.getIndex() == childID)) {
                return new ResultItem(
                        item.getId(),
                        TranslationManager.translate(item.getText()),
                        item.getValue(),
                        item.getUnits(),
                        item.isVisible(),
                        item.getIndex(),
                        item.getWidth());
            }
        }

        return result;
    }

    @Override
    public ResultList loadResults(int groupID, boolean newAllowed) {
        // groupID is not used; the live-data list is built fresh on each call, then
        // highlightFirstThree is called on the combined list.
        ResultList results = new ResultList();
        results.addAll(buildLiveDataList(newAllowed));
        results.highlightFirstThree();
        return results;
    }

    @Override
    public ArrayList getFrameList() {
        ArrayList framelist = new ArrayList();
        // A single frame entry titled with titleParameters is returned.
        framelist.add(new ConfigItem(0, 0, StringIds.titleParameters, 0, 0));
        return framelist;
    }

    /**
     * Baut eine Liste mit den Livedaten auf
     *
     * @param newAllowed wird nicht ausgewertet
     * @return Liste mit den Livedaten
     */
    private ResultList buildLiveDataList(boolean newAllowed) {

        // Each definition gives a name, the byte offset of its value in the reply, its data type,
        // a unit string id and two scaling constants that formatValue receives with the
        // definition.
        ArrayList<MeasurementDefinition> measurements = new ArrayList<>();
        ResultList results = new ResultList();

        measurements.add(new MeasurementDefinition("NMOT", 3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitRpm, 0.0, 50.0));
        measurements.add(new MeasurementDefinition("TMOT", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitCelsius, -48.0, 0.75));
        measurements.add(new MeasurementDefinition("TANS", 6, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitCelsius, -48.0, 0.75));
        measurements.add(new MeasurementDefinition("", 9, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitVolt, 0.0, 0.0947));
        measurements.add(new MeasurementDefinition("", 10, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitPercent, 0.0, 0.4705882));
        measurements.add(new MeasurementDefinition("", 15, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitPercent, 0.0, 0.001831083));
        measurements.add(new MeasurementDefinition("", 18, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitFactor, 0.0, 0.0078125));
        measurements.add(new MeasurementDefinition("", 20, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitMillibar, 0.0, 4.8828));
        measurements.add(new MeasurementDefinition("NSOL", 21, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitRpm, 0.0, 10.0));
        measurements.add(new MeasurementDefinition("", 23, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitCount, 0.0, 1.0));
        measurements.add(new MeasurementDefinition("POS", 24, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitCount, 0.0, 1.0));
        measurements.add(new MeasurementDefinition("PUMG", 25, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitHectopascal, 0.0, 5.0));
        measurements.add(new MeasurementDefinition("SPEED", 26, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitKmh, 0.0, 1.0));
        measurements.add(new MeasurementDefinition("", 27, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitMilliseconds, 0.0, 0.002));
        measurements.add(new MeasurementDefinition("ZWOUT", 29, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitDegree, 0.0, 0.5));
        measurements.add(new MeasurementDefinition("WGS_SCHLIESSWINKEL", 31, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, true), StringIds.unitMilliseconds, 0.0, 0.002));
        measurements.add(new MeasurementDefinition("", 56, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, true), StringIds.unitPercent, 0.0, 0.5));

        // Messung starten
        ArrayList<EcuResponse> rcv = getAdapter().sendCommand(Commands.liveDataRequest(), 3000);
        // Without a reply, or when the reply is not exactly 57 bytes long, the returned list is
        // empty.
        if (rcv.size() > 0) {
            byte[] data = rcv.get(0).getData();
            if (data.length == 57) {
                int i = 0;
                for( MeasurementDefinition md : measurements) {
                    // An entry is used only if its last byte, offset plus type length minus one,
                    // lies within the reply; for offset 56 with a one-byte type, 56 + 1 - 1 = 56,
                    // which fits in indexes 0 to 56.
                    if ((md.getOffset() + md.getDataType().getLength() - 1) <= (data.length - 1)) {
                        // Items carry id 0x2110, which getDataItem looks up, and index i, which
                        // counts only the entries that were added, so the indexes run from 0
                        // without gaps.
                        results.addItem(
                                new ResultItem(0x2110,
                                        TranslationManager.translate(md.getMnemonic()),
                                        md.formatValue(data),
                                        TranslationManager.getString(md.getLength()), true, i, 0));
                        i++;
                    }
                }
            }

        }
        return results;
    }

}
