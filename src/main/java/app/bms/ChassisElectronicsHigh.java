/*
 * Talks to one chassis control unit through the shared adapter and turns its replies into
 * displayable results. Two private builders each send a status request, check the reply length and
 * map single bits to on/off ResultItems, or emit "-" placeholders when told not to query.
 * loadResults joins both lists, while getDataItem picks one item and keeps the last built list,
 * its id and child index in inherited state as a cache. Actuator commands come from
 * getSupportedGroups and are sent by getFaultCodes. Connection, write and actuator checks accept a
 * reply only when its first unsigned data byte is 112; the status reads need 113.
 */
package app.bms;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.coding.Commands;
import app.diag.ui.ConnectionTestFragment;
import app.diag.ui.ModeFragment;
import app.diag.ui.ScanFragment;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.model.OnOffCommand;
import app.model.OnOffCommand.OnOffType;
import app.model.ParamDefinition;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adds only the decoding and command tables for this unit; the adapter, protocol and result cache
 * are reached through inherited setters and getters.
 */
public class ChassisElectronicsHigh extends BikeControlUnit {

    /**
     * The adapter must be set before any other method runs, since every request goes through
     * getAdapter(); the identifier and ECU address are left empty.
     */
    public ChassisElectronicsHigh(CustomInterface iface) {
        setAdapter(iface);
        setProtocol(0x72);
        setIdentifier("");
        setEcuAddress("");
        // setFirmwareVersion receives a fixed descriptive label here, not a version read from the
        // unit.
        setFirmwareVersion("Fahrgestellelektronik HIGH");
    }

    /**
     * When z is true no request is sent and every item carries "-" as its value, so the list has
     * its full shape without contacting the unit. Otherwise an empty list comes back if the
     * adapter returns no reply or the first reply's data is not exactly 6 bytes long.
     */
    private ResultList buildInstrumentStatus(boolean z) {

        ArrayList parameters = new ArrayList();
        ResultList result = new ResultList();
        byte[] relevantBytes = new byte[] {};
        if (!z) {
            // Only the first reply in the returned list is read.
            ArrayList reSendCommand = getAdapter().sendCommand(Commands.instrumentStatus(), 3000);
            if (reSendCommand.size() <= 0) {
                return result;
            }
            relevantBytes = ((EcuResponse) reSendCommand.get(0)).getData();
            // With exactly 48 bits available, the positions read below (bit index plus 24) stay
            // inside the array: the highest index listed, 23, lands on position 47.
            if (relevantBytes.length != 6) {
                return result;
            }
        }

        // Counts entries in list order and becomes each ResultItem's index, which getDataItem
        // matches as the child id; it is unrelated to the bit index. For example,
        // STAT_I_AUTHORITY_FOG_LAMP reads bit 11 but is the twenty-second entry added, so its item
        // index is 21.
        int bitFlags = 0;

        parameters.add(new ParamDefinition("STAT_I_HAND_HEAT_STEP1", 0, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_HAND_HEAT_STEP2", 1, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_HORN", 2, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_KLB_OFF", 3, StringIds.stateOff, StringIds.stateOn));
        // Entries with an empty key still take a list slot, so removing one would shift the item
        // index of every entry after it.
        parameters.add(new ParamDefinition("", 4, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_WARNING", 5, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 6, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 7, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 8, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_BC", 9, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_WIND_SCREEN_SENSOR", 10, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_WIND_SCREEN_DOWN", 13, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_CRUISE_CONTROL", 14, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_SEAT_HT_DRV_STEP1", 15, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_SEAT_HT_DRV_STEP2", 16, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_SEAT_HT_PAS_STEP1", 17, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_SEAT_HT_PAS_STEP2", 18, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 19, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_WIND_SCREEN_UP", 20, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_BRAKE_PAD_REAR", 21, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_BRAKE_PAD_FRONT", 23, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_AUTHORITY_FOG_LAMP", 11, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_I_AUTHORITY_LIGHTS", 12, StringIds.stateOff, StringIds.stateOn));

        // bitFlags grows after each entry, so indices run 0 to 22 across the 23 definitions.
        for (Iterator<ParamDefinition> iterator = parameters.iterator(); iterator.hasNext(); bitFlags++) {
            ParamDefinition currentParameter = iterator.next();
            ResultItem resultItem;
            if (!z) {
                // status bits start after the first three bytes of the response
                if (ByteUtils.isBitSetAt(relevantBytes, currentParameter.getBitIndex() + 24)) {
                    // Both branches build the same item except for the value text, taken from the
                    // on or off string id; the final 1 is the width that getDataItem copies
                    // through.
                    resultItem = new ResultItem(3145985, TranslationManager.translate(currentParameter.getKey()), TranslationManager.getString(currentParameter.getOnTextId()), "", true, bitFlags, 1);
                } else {
                    resultItem = new ResultItem(3145985, TranslationManager.translate(currentParameter.getKey()), TranslationManager.getString(currentParameter.getOffTextId()), "", true, bitFlags, 1);
                }
            } else {
                resultItem = new ResultItem(3145985, TranslationManager.translate(currentParameter.getKey()), "-", "", true, bitFlags, 1);
            }
            result.addItem(resultItem);
        }
        return result;
    }

    /**
     * Same scheme as buildInstrumentStatus, but with a different request, a 1000 passed where the
     * other builder passes 3000, a 7-byte length check, id 3146241 and width 0 on every item.
     */
    private ResultList buildCombiStatus(boolean z) {
        ArrayList parameters = new ArrayList();
        ResultList result = new ResultList();
        byte[] relevantBytes = new byte[] {};
        if (!z) {
            ArrayList reSendCommand = getAdapter().sendCommand(Commands.combiStatus(), 1000);
            if (reSendCommand.size() <= 0) {
                return result;
            }
            relevantBytes = ((EcuResponse) reSendCommand.get(0)).getData();
            // Seven bytes give 56 bits, so the largest index here, 29 for
            // STAT_LOW_SIDE_CRUISE_CONTROL, maps to position 53 and stays inside the data.
            if (relevantBytes.length != 7) {
                return result;
            }
        }

        int bitFlags = 0;

        // The 19 definitions are not in bit order, so item indices follow this list:
        // STAT_C_KL56B2_SOFT reads bit 13 but gets index 1.
        parameters.add(new ParamDefinition("STAT_C_KL56B1_SOFT", 3, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_KL56B2_SOFT", 13, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 4, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_HORN", 5, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_KL58_FRONT_SOFT", 6, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_HANDLERHEAT", 7, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_SEAT_HEATING_PAS", 15, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_SEAT_HEATING_DRV", 14, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 10, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 9, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_LICENCE_PLATE", 16, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_ESA_DCMOTOR_OUT1", 18, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_ESA_DCMOTOR_OUT2", 19, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_WIND_SCREEN_OUT1", 20, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_C_WIND_SCREEN_OUT2", 21, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("", 12, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_WAKE_UP_LINE", 11, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_CRUISE_CONTROL", 28, StringIds.stateOff, StringIds.stateOn));
        parameters.add(new ParamDefinition("STAT_LOW_SIDE_CRUISE_CONTROL", 29, StringIds.stateOff, StringIds.stateOn));

        for (Iterator<ParamDefinition> iterator = parameters.iterator(); iterator.hasNext(); bitFlags++) {
            ParamDefinition currentParameter = iterator.next();
            ResultItem resultItem;
            if (!z) {
                // status bits start after the first three bytes of the response
                if (ByteUtils.isBitSetAt(relevantBytes, currentParameter.getBitIndex() + 24)) {
                    resultItem = new ResultItem(3146241, TranslationManager.translate(currentParameter.getKey()), TranslationManager.getString(currentParameter.getOnTextId()), "", true, bitFlags, 0);
                } else {
                    resultItem = new ResultItem(3146241, TranslationManager.translate(currentParameter.getKey()), TranslationManager.getString(currentParameter.getOffTextId()), "", true, bitFlags, 0);
                }
            } else {
                resultItem = new ResultItem(3146241, TranslationManager.translate(currentParameter.getKey()), "-", "", true, bitFlags, 0);
            }
            result.addItem(resultItem);
        }
        return result;
    }

    /**
     * Looks up one item by parameter id i and child index i2. The cached list is reused only when
     * i equals the previous id, i2 is greater than the previous child index and a list exists.
     * Otherwise the list is rebuilt from the unit for ids 3145985 and 3146241, and any other id
     * stores an empty list. If nothing matches, an empty ResultItem with id 0 is returned.
     */
    @Override
    public ResultItem getDataItem(int i, int i2) {

        ResultItem resultItem;
        ResultItem resultItem2 = new ResultItem(0, "", "", "");
        // & binds tighter than &&, so the test reads as (same id and higher child index) and a
        // cached list present.
        if (i == getBlockStart() & i2 > getBlockEnd() && getLastResults() != null) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(i) + " ChildID = " + String.valueOf(i2));
        } else {
            Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(i) + " ChildID = " + String.valueOf(i2));
            if (i != 3145985) {
                if (i != 3146241) {
                    setLastResults(new ResultList());
                } else {
                    setLastResults(buildCombiStatus(false));
                }
            } else {
                setLastResults(buildInstrumentStatus(false));
            }
        }
        // Stored on every call, so rising child indices for one id, such as 0, 1, 2, are served
        // from one request, while going back to child 0 sends a new request.
        setBlockStart(i);
        setBlockEnd(i2);
        Iterator it = getLastResults().getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                resultItem = resultItem2;
                break;
            }
            ResultItem resultItem3 = (ResultItem) it.next();
            if (resultItem3.getId() == i & resultItem3.getIndex() == i2) {
                // Returns a new item rather than the cached one, with its text passed through
                // translate again, so changes by the caller do not reach the cache.
                resultItem = new ResultItem(resultItem3.getId(), TranslationManager.translate(resultItem3.getText()), resultItem3.getValue(), resultItem3.getUnits(), resultItem3.isVisible(), resultItem3.getIndex(), resultItem3.getWidth());
                break;
            }
        }
        return resultItem;
    }

    /**
     * Two requests must each return 112 as the first unsigned data byte; the second is sent only
     * if the first passed. On any failure the write-check sequence still runs, its result is
     * discarded, and false is returned.
     */
    @Override
    public boolean isConnected() {
        ArrayList response = this.getAdapter().sendCommand(Commands.connectionCheckFirst(), 3000);
        if(response.size() > 0 && (((EcuResponse)response.get(0)).getData()[0] & 255) == 112) {
            response = this.getAdapter().sendCommand(Commands.connectionCheckSecond(), 3000);
            if(response.size() > 0 && (((EcuResponse)response.get(0)).getData()[0] & 255) == 112) {
                return true;
            }
        }

        this.isWritable();

        return false;
    }

    /**
     * Three menu entries built from fixed string ids; no request is sent.
     */
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList items = new ArrayList();
        items.add(new MenuItem2(StringIds.faultMenuFirst));
        items.add(new MenuItem2(StringIds.faultMenuSecond));
        items.add(new MenuItem2(StringIds.faultMenuThird));
        return items;
    }

    /**
     * Same two-step pattern as isConnected with the write-check commands: both replies must start
     * with 112, and a missing or different second reply gives false.
     */
    @Override
    public boolean isWritable() {

        ArrayList reSendCommand = getAdapter().sendCommand(Commands.writeCheckFirst(), 3000);
        if (reSendCommand.size() > 0 && (((EcuResponse) reSendCommand.get(0)).getData()[0] & 255) == 112) {
            reSendCommand = getAdapter().sendCommand(Commands.writeCheckSecond(), 3000);
            if (reSendCommand.size() <= 0 || (((EcuResponse) reSendCommand.get(0)).getData()[0] & 255) != 112) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the off or on command of the actuator at position index in a freshly built
     * getSupportedGroups list: command 0 means off and 1 means on. Any other value sends nothing
     * and yields a failed TestResult. Success needs a reply whose first unsigned byte is 112, and
     * the message text is empty in both outcomes.
     */
    @Override
    public TestResult getFaultCodes(int index, int command, int value) {
        ArrayList result;
        ArrayList groups = getSupportedGroups();
        switch (command) {
            case 0:
                OnOffCommand item = (OnOffCommand) groups.get(index);
                result = getAdapter().sendCommand(item.getCmdOff(), 3000);
                break;
            case 1:
                OnOffCommand item2 = (OnOffCommand) groups.get(index);
                if (item2.getType() == OnOffType.VALUE_PERCENT_ON_OFF) {
                    // Scales a percentage to 0..240, for example 50 gives round(2.4 * 50) = 120
                    // and 100 gives 240, keeping the low 8 bits for byte 4 of the on command.
                    int x = Math.round(2.4f * ((float) value));
                    item2.getCmdOn()[4] = (byte) (x & 255);
                }
                result = getAdapter().sendCommand(item2.getCmdOn(), 3000);
                break;
            default:
                result = new ArrayList();
                break;
        }
        if (result != null && result.size() > 0 && (((EcuResponse) result.get(0)).getData()[0] & 255) == 112) {
            return new TestResult(true, "");
        }
        return new TestResult(false, "");
    }

    /**
     * Builds a new list on every call, and getFaultCodes addresses entries by position, so the
     * order here fixes what each index controls. Each entry pairs two translated strings with on
     * and off byte arrays and a type; the two VALUE_PERCENT_ON_OFF entries take a percentage in
     * getFaultCodes.
     */
    @Override
    public ArrayList getSupportedGroups() {
        ArrayList actors = new ArrayList();
        String part1 = TranslationManager.translate("WGS_ACTOR_ABBLENDLICHT");
        String part2 = TranslationManager.translate("WGS_ACTOR_LT_ABBLENDLICHT");
        byte[] cmdOn = new byte[0];
        byte[] cmdOff = new byte[0];
        OnOffType type = OnOffType.SIMPLE_ON_OFF;

        actors.add(new OnOffCommand(part1, part2, cmdOn, cmdOff, type));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_ABBLENDLICHT"), TranslationManager.translate("WGS_ACTOR_LT_ABBLENDLICHT"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_FERNLICHT"), TranslationManager.translate("WGS_ACTOR_LT_FERNLICHT"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_STANDLICHT"), TranslationManager.translate("WGS_ACTOR_LT_STANDLICHT"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_BREMSLICHT"), TranslationManager.translate("WGS_ACTOR_LT_BREMSLICHT"), new byte[0], new byte[0], OnOffType.VALUE_PERCENT_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_RUECKLICHT"), TranslationManager.translate("WGS_ACTOR_LT_RUECKLICHT"), new byte[0], new byte[0], OnOffType.VALUE_PERCENT_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_BLINKER_LINKS"), TranslationManager.translate("WGS_ACTOR_BLINKER_LINKS"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_BLINKER_RECHTS"), TranslationManager.translate("WGS_ACTOR_BLINKER_RECHTS"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_GRIFFHEIZUNG"), TranslationManager.translate("WGS_ACTOR_LT_GRIFFHEIZUNG"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_SITZHEIZUNG_FAHRER"), TranslationManager.translate("WGS_ACTOR_SITZHEIZUNG_FAHRER"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_SITZHEIZUNG_SOZIUS"), TranslationManager.translate("WGS_ACTOR_SITZHEIZUNG_SOZIUS"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        actors.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_HUPE"), TranslationManager.translate("WGS_ACTOR_LT_HUPE"), new byte[0], new byte[0], OnOffType.SIMPLE_ON_OFF));
        return actors;
    }

    /**
     * Maps the selected entry to a new fragment: 0 to the connection test, 1 and 2 to ModeFragment
     * with argument 0 or 1, and 3 to the scan screen; any other value returns null.
     */
    @Override
    public Fragment getFaultFragment(int item) {
        switch (item) {
            case 0:
                return ConnectionTestFragment.newInstance();
            case 1:
                return ModeFragment.newInstance(0);
            case 2:
                return ModeFragment.newInstance(1);
            case 3:
                return ScanFragment.newInstance();
        }
        return null;
    }

    /**
     * Reads only the first reply and ignores i; fewer than 12 data bytes give an empty list. Bytes
     * 5, 9 and 10 are each masked to 0..255 and passed to a ScaledValue built with fixed labels
     * and factors, giving three values with ids 0, 1 and 2.
     */
    @Override
    protected ArrayList filterList(int i, ArrayList arrayList) {
        ArrayList results = new ArrayList();
        if (((EcuResponse) arrayList.get(0)).getData().length >= 12) {
            ScaledValue result = new ScaledValue(0, TranslationManager.getString(StringIds.liveDataFirstLabel), "", "-", "unsigned int", "-", 1.0d, 1.0d, 0.0d);
            result.formatValue(((EcuResponse) arrayList.get(0)).getData()[5] & 255);
            results.add(result);
            ScaledValue scaledValue2 = new ScaledValue(1, TranslationManager.translate(""), TranslationManager.getString(StringIds.liveDataSecondLabel), "-", "unsigned char", "-", 185.0d, 2560.0d, 0.0d);
            scaledValue2.formatValue(((EcuResponse) arrayList.get(0)).getData()[9] & 255);
            results.add(scaledValue2);
            ScaledValue scaledValue3 = new ScaledValue(2, TranslationManager.translate(""), TranslationManager.getString(StringIds.liveDataThirdLabel), "high", "unsigned int", "-", 1.0d, 16.0d, 0.0d);
            scaledValue3.formatValue(((EcuResponse) arrayList.get(0)).getData()[10] & 255);
            results.add(scaledValue3);
        }
        return results;
    }

    /**
     * Runs only while isActive() is true: it sends the error-status request and, if the first
     * reply starts with 113, picks a message by byte 3. Values 0 to 15 each have their own string,
     * 253 and 254 have theirs, and any other value maps to statusCodeOther with the value kept.
     * Every other path, including an exception, ends in statusCodeOther with code 99, and the
     * success flag is true in every return.
     */
    public TestResult getStatusText() {
        TestResult testResult;
        int errorFlag;
        try {
            if (isActive()) {
                ArrayList reSendCommand = getAdapter().sendCommand(Commands.errorStatus(), 3000);
                if (reSendCommand.size() > 0) {
                    byte[] dataBytes = ((EcuResponse) reSendCommand.get(0)).getData();
                    if ((dataBytes[0] & 255) == 113) {
                        // For example, a byte 3 of 0x0C reads as 12 and selects statusCode12, and
                        // 0xFE reads as 254 only because of the & 255 mask, since the raw byte is
                        // negative.
                        errorFlag = dataBytes[3] & 255;
                        if (errorFlag != 253) {
                            if (errorFlag != 254) {
                                switch (errorFlag) {
                                    case 0:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode0), errorFlag);
                                        break;
                                    case 1:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode1), errorFlag);
                                        break;
                                    case 2:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode2), errorFlag);
                                        break;
                                    case 3:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode3), errorFlag);
                                        break;
                                    case 4:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode4), errorFlag);
                                        break;
                                    case 5:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode5), errorFlag);
                                        break;
                                    case 6:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode6), errorFlag);
                                        break;
                                    case 7:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode7), errorFlag);
                                        break;
                                    case 8:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode8), errorFlag);
                                        break;
                                    case 9:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode9), errorFlag);
                                        break;
                                    case 10:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode10), errorFlag);
                                        break;
                                    case 11:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode11), errorFlag);
                                        break;
                                    case 12:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode12), errorFlag);
                                        break;
                                    case 13:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode13), errorFlag);
                                        break;
                                    case 14:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode14), errorFlag);
                                        break;
                                    case 15:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode15), errorFlag);
                                        break;
                                    default:
                                        testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCodeOther), errorFlag);
                                        break;
                                }
                            } else {
                                testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode254), errorFlag);
                            }
                        } else {
                            testResult = new TestResult(true, TranslationManager.getString(StringIds.statusCode253), errorFlag);
                        }
                        return testResult;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a reply too short for index 3, are printed here and fall through
            // to the code-99 result.
            e.printStackTrace();
        }
        return new TestResult(true, TranslationManager.getString(StringIds.statusCodeOther), 99);
    }

    /**
     * f picks the request: 0 primary, 1 secondary, and any other value sends nothing. Returns true
     * only when the unit is active, the first reply starts with 113 and its byte 3 is 253 or 254;
     * exceptions are printed and give false.
     */
    public boolean hasStatusFlag(int f) {

        ArrayList reSendCommand = new ArrayList();
        boolean flag = false;
        try {
            if (isActive()) {
                switch (f) {
                    case 0:
                        reSendCommand = getAdapter().sendCommand(Commands.statusFlagsPrimary(), 3000);
                        break;
                    case 1:
                        reSendCommand = getAdapter().sendCommand(Commands.statusFlagsSecondary(), 3000);
                        break;
                }
                if (reSendCommand.size() > 0) {
                    byte[] dataBytes = ((EcuResponse) reSendCommand.get(0)).getData();
                    if ((dataBytes[0] & 255) == 113) {
                        int errorFlag = dataBytes[3] & 255;
                        if (errorFlag == 253 || errorFlag == 254)
                            return true;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The eight function categories offered for this unit, in a fixed order; no request is sent.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList commands = new ArrayList();
        commands.add(FunctionCategory.CF_IDENTIFICATION);
        commands.add(FunctionCategory.CF_PROGRAMMINGINFO);
        commands.add(FunctionCategory.CF_DTCREAD);
        commands.add(FunctionCategory.CF_DTCCLEAR);
        commands.add(FunctionCategory.CF_LIVEDATA);
        commands.add(FunctionCategory.CF_ACTORS);
        commands.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        commands.add(FunctionCategory.CF_CODING);
        return commands;
    }

    /**
     * Two frame entries with ids 0 and 1 and fixed string ids; no request is sent.
     */
    @Override
    public ArrayList getFrameList() {
        ArrayList items = new ArrayList();
        items.add(new ConfigItem(0, 0, StringIds.frameListFirst, 0, 0));
        items.add(new ConfigItem(1, 0, StringIds.frameListSecond, 0, 0));
        return items;
    }

    /**
     * Ignores i and leaves the getDataItem cache untouched; with z true no request is sent. Combi
     * items come first, then instrument items, so the merged list holds 19 then 23 entries when z
     * is true or both requests succeed, before highlightFirstThree is applied.
     */
    @Override
    public ResultList loadResults(int i, boolean z) {
        ResultList results = new ResultList();
        ResultList combiStatus = buildCombiStatus(z);
        ResultList instrumentStatus = buildInstrumentStatus(z);
        results.addAll(combiStatus);
        results.addAll(instrumentStatus);
        results.highlightFirstThree();
        return results;
    }
}
