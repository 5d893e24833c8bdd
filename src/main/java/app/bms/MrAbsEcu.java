/*
 * Builds diagnostic readouts and actuator tests for a motorcycle ABS control unit, talking to it
 * through the adapter passed to the constructor. Four read groups each send one command, check the
 * first reply byte, and decode fixed byte positions into ResultItem rows tagged with a group id
 * (0x2101 to 0x2104) and a running index. getDataItem serves one row at a time from a one-group
 * cache held by inherited accessors, so rising indices within one group cost a single ECU request,
 * while loadResults reads all four groups at once and merges them. Actuator commands are built by
 * overwriting bytes 4 to 7 of the array from Commands.getActuatorCommand. The order of the list
 * built by getSupportedGroups is the index space that getFaultCodes uses.
 */
package app.bms;

import android.util.Log;

import app.base.BikeControlUnit;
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
import app.bits.ByteUtils;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Control unit for the ABS module whose identifier is set to "MRABS". The only state of its own is
 * the lazily read model text; the group cache, timing, diagnose mode and adapter all come from
 * BikeControlUnit.
 */
public class MrAbsEcu extends BikeControlUnit {

    /**
     * Display text of the variant byte from the model-code reply. It stays empty until
     * readModelCode gets a reply starting with 0x62, and readValuesNow uses the empty value to
     * decide whether to ask again.
     */
    private String modelCode = "";

    /**
     * Only stores the adapter and the fixed protocol number, identifier and firmware label. No ECU
     * traffic happens here; the first request is sent by whichever read or test method runs first.
     */
    public MrAbsEcu(CustomInterface iface) {
        setAdapter(iface);
        setProtocol(0x29);
        setIdentifier("MRABS");
        setFirmwareVersion("Bosch ABS8M");
    }

    /**
     * Maps a raw switch-state byte to localized text. Only 1, 2, 4 and 7 have their own strings.
     * Callers pass a signed byte cast to int, so a byte such as 0x81 arrives as -127 and gets the
     * "other" text.
     */
    private String getSwitchStateText(final int switchStatusInt)
    {
        String textSwitchStatus;

        switch (switchStatusInt)
        {
            case 1:
            {
                textSwitchStatus = TranslationManager.getString(StringIds.textSwitchState1);

                break;
            }
            case 2:
            {
                textSwitchStatus = TranslationManager.getString(StringIds.textSwitchState2);

                break;
            }

            case 4:
            {
                textSwitchStatus = TranslationManager.getString(StringIds.textSwitchState4);

                break;
            }

            case 7:
            {
                textSwitchStatus = TranslationManager.getString(StringIds.textSwitchState7);

                break;
            }

            // Covers every value not listed above, including 0, 3, 5, 6 and negative inputs.
            default:
            {
                textSwitchStatus = TranslationManager.getString(StringIds.textSwitchStateOther);
            }
        }

        return textSwitchStatus;
    }

    /**
     * Returns a fresh ScaledValue for parameter numbers 1 to 13, so a caller can call formatValue
     * on it without affecting other rows. The strings, units and trailing numbers are passed
     * unchanged to ScaledValue, which does the decoding.
     */
    private ScaledValue getParameterDef(final int parameterNumber)
    {
        switch (parameterNumber)
        {
            case 1:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "Batteriespannung", "V", "-", "unsigned char", "-", 1, 10, 0);
                return parDef;
            }

            case 2:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "Geschwindigkeit", "km/h", "-", "unsigned char", "-", 2, 1, 0);
                return parDef;
            }

            case 3:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "Gang", "0-n", "-", "0x0F", "Gang", 1, 1, 0);
                return parDef;
            }

            case 4:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "Motordrehzahl(1/min)", "0-n", "-", "0x70", "Drehzahl", 1, 1, 0);
                return parDef;
            }

            case 5:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "Kupplung", "0/1", "-", "0x80", "Drehzahl", 1, 1, 0);
                return parDef;
            }

            case 6:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "ABS aktiv", "0/1", "-", "0x01", "-", 1, 1, 0);
                return parDef;
            }

            case 7:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "ABS OFF Funktion aktiv", "0/1", "-", "0x02", "-", 1, 1, 0);
                return parDef;
            }

            case 8:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "BLS vorne", "0/1", "-", "0x04", "-", 1, 1, 0);
                return parDef;
            }

            case 9:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "BLS hinten", "0/1", "-", "0x08", "-", 1, 1, 0);
                return parDef;
            }

            case 10:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "EV vorne", "0/1", "-", "0x10", "-", 1, 1, 0);
                return parDef;
            }

            case 11:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "EV hinten", "0/1", "-", "0x20", "-", 1, 1, 0);
                return parDef;
            }

            case 12:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "AV vorne", "0/1", "-", "0x40", "-", 1, 1, 0);
                return parDef;
            }

            case 13:
            {
                ScaledValue parDef = new ScaledValue(parameterNumber, "AV hinten", "0/1", "-", "0x80", "-", 1, 1, 0);
                return parDef;
            }

        }

        // Any number outside 1 to 13 yields a placeholder definition whose number is 255, whatever
        // was asked for. filterList only ever asks for 1 to 13.
        ScaledValue parDef = new ScaledValue(255, "ohne Bedeutung", "-", "-", "unsigned char", "-", 1, 1, 0);
        return parDef;
    }

    /**
     * Builds the four statistics rows of group 0x2104 with indices 0 to 3. With isLiveData true it
     * sends nothing and fills each value with the placeholder text. With false it decodes one ECU
     * reply. getDataItem always passes false.
     */
    private ResultList getStatisticsGroup(final boolean isLiveData)
    {
        ResultList dataResults = new ResultList();
        // Placeholder rows keep the same ids, indices and last argument as the decoded rows, so a
        // list built either way has the same shape.
        if (isLiveData) {
            dataResults.add(new ResultItem(0x2104,
                    TranslationManager.translate("STAT_MILEAGE"),
                    TranslationManager.getString(StringIds.textPlaceholder),
                    TranslationManager.getString(StringIds.textUnitMileage),
                    true,
                    0, 3));

            dataResults.add(new ResultItem(0x2104,
                    TranslationManager.translate("STAT_REAR_BLS"),
                    TranslationManager.getString(StringIds.textPlaceholder),
                    "",
                    true,
                    1, 3));

            dataResults.add(new ResultItem(0x2104,
                    TranslationManager.translate("STAT_FRONT_BLS"),
                    TranslationManager.getString(StringIds.textPlaceholder),
                    "",
                    true,
                    2, 3));

            dataResults.add(new ResultItem(0x2104,
                    TranslationManager.translate("STAT_CHASSIS_VARIANT"),
                    TranslationManager.getString(StringIds.textPlaceholder),
                    "",
                    true,
                    3, 3));
        }
        else
        {
            byte[] cmdGetStatistics = Commands.getStatisticsCommand();
            // An empty reply list, or one whose first reply does not start with 0x61, returns an
            // empty ResultList instead of failing.
            ArrayList<EcuResponse> respStatisticsList = getInterface().sendCommand(cmdGetStatistics, 1000);

            if (respStatisticsList.size() > 0) {
                if (respStatisticsList.get(0).getData()[0] == 0x61) {
                    byte[] resp21 = respStatisticsList.get(0).getData();
                    // Mileage is three bytes, least significant first, starting at byte 2. For
                    // example, bytes 2..4 = 0x10, 0x27, 0x00 give 0x002710 = 10000. The & 0xFF
                    // masks stop a byte such as 0x90 from being sign-extended to a negative int.
                    int km = ((resp21[4] & 0xFF) << 16) + ((resp21[3] & 0xFF) << 8) + (resp21[2] & 0xFF);
                    dataResults.add(new ResultItem(0x2104,
                            TranslationManager.translate("STAT_MILEAGE"),
                            String.valueOf(km),
                            TranslationManager.getString(StringIds.textUnitMileage),
                            true,
                            0, 3));

                    // Bytes 5 and 6 are cast without a mask, so they reach getSwitchStateText as
                    // values from -128 to 127.
                    dataResults.add(new ResultItem(0x2104,
                            TranslationManager.translate("STAT_REAR_BLS"),
                            getSwitchStateText((int)resp21[5]),
                            "",
                            true,
                            1, 3));

                    dataResults.add(new ResultItem(0x2104,
                            TranslationManager.translate("STAT_FRONT_BLS"),
                            getSwitchStateText((int)resp21[6]),
                            "",
                            true,
                            2, 3));

                    // Byte 7 is masked to 0 to 255, so chassis codes such as 0x81 to 0x86 reach
                    // their own cases.
                    dataResults.add(new ResultItem(0x2104,
                            TranslationManager.translate("STAT_CHASSIS_VARIANT"),
                            getChassisVariantName(resp21[7] & 0xff),
                            "",
                            true,
                            3, 3));
                }
            }
        }

        return dataResults;
    }

    /**
     * Builds group 0x2103 from one ECU reply: seven flag rows (indices 0 to 6) and one safety lamp
     * row (index 7). Unlike the statistics group, it always queries the ECU, whatever isLiveData
     * says.
     */
    private ResultList getValveStatusGroup(final boolean isLiveData)
    {
        ArrayList<ParamDefinition> paramList = new ArrayList<ParamDefinition>();
        ResultList dataResults = new ResultList();
        byte[] cmdGetStatistics = Commands.getValveStatusCommand();
        ArrayList<EcuResponse> respValvePercentList = getInterface().sendCommand(cmdGetStatistics, 1000);

        if (respValvePercentList.size() > 0)
        {
            if (respValvePercentList.get(0).getData()[0] == 0x61)
            {
                byte[] resp22 = respValvePercentList.get(0).getData();
                // Running row index. Its value after the loop becomes the index of the lamp row,
                // so the rows stay contiguous.
                int i = 0;

                // Each definition pairs a translation key with a bit number and the texts for the
                // clear and set states. The order of adds fixes the row indices 0 to 6.
                paramList.add(new ParamDefinition("STAT_VALVE_RELAY", 0, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_ABS_OFF_SWITCH", 3, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_EV", 22, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_AV", 23, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_EH", 20, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_AH", 21, StringIds.textFlagClear, StringIds.textFlagSet));
                paramList.add(new ParamDefinition("STAT_RETURN_PUMP", 30, StringIds.textFlagClear, StringIds.textFlagSet));

                // Each definition's bit index is shifted by 16 before ByteUtils.isBitSet tests it
                // in the full reply. The set or clear text is chosen from that single bit.
                for (ParamDefinition curParam : paramList)
                {
                    // Bitnummern zählen ab dem dritten Antwortbyte
                    dataResults.add(new ResultItem(0x2103,
                            TranslationManager.translate(curParam.getKey()),
                            ByteUtils.isBitSet(resp22, curParam.getBitIndex() + 16) ?
                                    TranslationManager.getString(curParam.getTextSet()) : TranslationManager.getString(curParam.getTextClear()),
                            "",
                            true,
                            i, 2));
                    i++;
                }

                // Takes bits 3 to 5 of reply byte 2. For example, 0x28 gives 0x28 >> 3 = 5 and 5 &
                // 7 = 5, so textSafetyLamp5 is chosen. The mask also makes the sign of the byte
                // irrelevant: 0xA8 (-88) gives -11 & 7 = 5 as well. Values 0, 3, 6 and 7 fall to
                // textSafetyLampOther.
                int safetyLampState = (resp22[2] >> 3) & 0x07;
                int safetyTextId = safetyLampState == 1 ?
                        StringIds.textSafetyLamp1 : safetyLampState == 2 ?
                        StringIds.textSafetyLamp2 : safetyLampState == 4 ?
                        StringIds.textSafetyLamp4 : safetyLampState == 5 ?
                        StringIds.textSafetyLamp5 : StringIds.textSafetyLampOther;


                dataResults.add(new ResultItem(0x2103,
                        TranslationManager.translate("STAT_ABS_SAFETY_LAMP_TEXT"),
                        TranslationManager.getString(safetyTextId),
                        "",
                        true,
                        i, 2));

            }
        }
        return dataResults;
    }

    /**
     * Builds group 0x2102 with three rows (indices 0 to 2) from one reply. The decoding of each
     * value is left entirely to MeasurementDefinition.formatValue, which gets the whole reply
     * array.
     */
    private ResultList getRelayStatusGroup(final boolean isLiveData)
    {
        ArrayList<MeasurementDefinition> measurementsList = new ArrayList<MeasurementDefinition>();
        ResultList dataResults = new ResultList();
        byte[] cmdInternalvalues = Commands.getRelayStatusCommand();
        ArrayList<EcuResponse> respRelaysList = getInterface().sendCommand(cmdInternalvalues, 1000);

        if (respRelaysList.size() > 0)
        {
            byte[] resp23 = respRelaysList.get(0).getData();
            // The prefix check runs before any definitions are created, so a missing or negative
            // reply yields an empty list.
            if (resp23[0] == 0x61)
            {
                // All three definitions share the unsigned-char format, the voltage unit id and
                // the same two trailing numbers. Only the key and the second argument differ.
                measurementsList.add(new MeasurementDefinition("UB", 3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.textUnitVoltage, 0.0, 0.08));
                measurementsList.add(new MeasurementDefinition("STAT_VALVE_RELAY", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.textUnitVoltage, 0.0, 0.08));
                measurementsList.add(new MeasurementDefinition("STAT_RETURN_PUMP", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.textUnitVoltage, 0.0, 0.08));
                int i = 0;
                for (MeasurementDefinition curMeas : measurementsList)
                {
                    dataResults.add(new ResultItem(0x2102,
                            TranslationManager.translate(curMeas.getMnemonic()),
                            curMeas.formatValue(resp23),
                            TranslationManager.getString(curMeas.getLength()),
                            true,
                            i, 1));

                    i++;
                }
            }
        }
        return dataResults;
    }

    /**
     * Builds group 0x2101 with two rows (indices 0 and 1) from one reply, using unsigned short
     * formats and the speed unit. The last ResultItem argument is 0 here, and 1, 2 and 3 in the
     * other groups.
     */
    private ResultList getWheelSpeedGroup(final boolean isLiveData)
    {
        ArrayList<MeasurementDefinition> measurementsList = new ArrayList<MeasurementDefinition>();
        ResultList dataResults = new ResultList();
        byte[] cmdInternalvalues = Commands.getWheelSpeedCommand();
        ArrayList<EcuResponse> respWheelSpeedList = getInterface().sendCommand(cmdInternalvalues, 1000);

        if (respWheelSpeedList.size() > 0)
        {
            byte[] resp21 = respWheelSpeedList.get(0).getData();
            if (resp21[0] == 0x61)
            {
                measurementsList.add(new MeasurementDefinition("STAT_FRONT_WHEEL_SPEED", 2, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.textUnitSpeed, 0, 0.0625));
                measurementsList.add(new MeasurementDefinition("STAT_REAR_WHEEL_SPEED", 4, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), StringIds.textUnitSpeed, 0, 0.0625));
                int i = 0;
                for (MeasurementDefinition curMeas : measurementsList)
                {
                    dataResults.add(new ResultItem(0x2101,
                            TranslationManager.translate(curMeas.getMnemonic()),
                            curMeas.formatValue(resp21),
                            TranslationManager.getString(curMeas.getLength()),
                            true,
                            i, 0));

                    i++;
                }
            }
        }
        return dataResults;
    }

    /**
     * Maps the variant byte of the model-code reply to display text. 0xFF has its own "none" text,
     * and anything outside 0x01 to 0x08 gets the "other" text.
     */
    private String getAbsVariantName(final int variant)
    {
        int textId;
        switch (variant)
        {
            case 0x01:
            {
                textId = StringIds.textModel44;
                break;
            }
            case 0x02:
            {
                textId = StringIds.textAbsVariant2;
                break;
            }
            case 0x03:
            {
                textId = StringIds.textAbsVariant3;
                break;
            }
            case 0x04:
            {
                textId = StringIds.textAbsVariant4;
                break;
            }
            case 0x05:
            {
                textId =  StringIds.textAbsVariant5;
                break;
            }
            case 0x06:
            {
                textId = StringIds.textAbsVariant6;
                break;
            }
            case 0x07:
            {
                textId = StringIds.textModel4C;
                break;
            }
            case 0x08:
            {
                textId = StringIds.textModel46;
                break;
            }
            case 0xFF:
            {
                textId = StringIds.textVariantNone;
                break;
            }
            default:
            {
                textId = StringIds.textVariantOther;
                break;
            }
        }
        return TranslationManager.getString(textId);
    }

    /**
     * Maps the chassis byte from the statistics reply to display text. Codes fall into the 0x21 to
     * 0x2B, 0x41 to 0x4F and 0x81 to 0x86 ranges. 0x00 means none, and unlisted codes, such as
     * 0x25 or 0x4B, give the "other" text.
     */
    private String getChassisVariantName(final int variant)
    {
        int textId;
        switch (variant)
        {
            case 0x41:
            {
                textId = StringIds.textModel41;
                break;
            }
            case 0x42:
            {
                textId = StringIds.textModel42;
                break;
            }
            case 0x43:
            {
                textId = StringIds.textModel43;
                break;
            }
            case 0x44:
            {
                textId = StringIds.textModel44;
                break;
            }
            case 0x45:
            {
                textId = StringIds.textModel45;
                break;
            }
            case 0x46:
            {
                textId = StringIds.textModel46;
                break;
            }
            case 0x47:
            {
                textId = StringIds.textModel47;
                break;
            }
            case 0x48:
            {
                textId = StringIds.textModel48;
                break;
            }
            case 0x49:
            {
                textId = StringIds.textModel49;
                break;
            }
            case 0x4A:
            {
                textId = StringIds.textModel4A;
                break;
            }
            case 0x4C:
            {
                textId = StringIds.textModel4C;
                break;
            }
            case 0x4D:
            {
                textId = StringIds.textModel4D;
                break;
            }
            case 0x4E:
            {
                textId = StringIds.textModel4E;
                break;
            }
            case 0x4F:
            {
                textId = StringIds.textModel4F;
                break;
            }
            case 0x81:
            {
                textId = StringIds.textModel81;
                break;
            }
            case 0x82:
            {
                textId = StringIds.textModel82;
                break;
            }
            case 0x83:
            {
                textId = StringIds.textModel83;
                break;
            }
            case 0x84:
            {
                textId = StringIds.textModel84;
                break;
            }
            case 0x85:
            {
                textId = StringIds.textModel85;
                break;
            }
            case 0x86:
            {
                textId = StringIds.textModel86;
                break;
            }
            case 0x21:
            {
                textId = StringIds.textModel21;
                break;
            }
            case 0x22:
            {
                textId = StringIds.textModel22;
                break;
            }
            case 0x23:
            {
                textId = StringIds.textModel23;
                break;
            }
            case 0x24:
            {
                textId = StringIds.textModel24;
                break;
            }
            case 0x29:
            {
                textId = StringIds.textModel29;
                break;
            }
            case 0x2A:
            {
                textId = StringIds.textModel2A;
                break;
            }
            case 0x2B:
            {
                textId = StringIds.textModel2B;
                break;
            }
            case 0x00:
            {
                textId = StringIds.textVariantNone;
                break;
            }
            default:
            {
                textId = StringIds.textVariantOther;
                break;
            }
        }

        return TranslationManager.getString(textId);
    }


    /**
     * Sends the model-code request once and, on a reply starting with 0x62, stores the text for
     * reply byte 3. On any other outcome modelCode stays empty, so readValuesNow will try again
     * next time.
     */
    private void readModelCode()
    {
        byte[] cmdGetModelCode = Commands.getModelCodeCommand();
        ArrayList<EcuResponse> respGetModelCodeList = getInterface().sendCommand(cmdGetModelCode, 1000);

        if (respGetModelCodeList.size() > 0)
        {
            if (respGetModelCodeList.get(0).getData()[0] == 0x62)
            {
                modelCode = getAbsVariantName(respGetModelCodeList.get(0).getData()[3] & 0xFF);
            }
        }
    }

    /**
     * Returns one row of a group, reading the whole group from the ECU only when the cache cannot
     * serve it. Cache use example: (0x2103, 0) reads from the ECU; (0x2103, 1) is served from the
     * cache because 1 > 0; asking (0x2103, 0) or (0x2103, 1) again reads from the ECU, because the
     * index is not above the cached one.
     */
    @Override
    public ResultItem getDataItem(final int parID, final int curIndex) {
        // Test auf gecachte, bereits gelesene Messwerte:
        ResultItem curItem = new ResultItem(0x0, "", "", "");

        // The cache is used only for the same group, a strictly higher index than the last request
        // and a non-null cached list. Any other request refills the cache.
        if ((parID == getCachedGroupId()) & (curIndex > getCachedIndex()) && getCachedResults() != null) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + parID + " ChildID = " + curIndex);
        } else {
            Log.d("getLiveDataValue", "parameter from ECU = " + parID + " ChildID = " + curIndex);

            // Each known group replaces the whole cache with its fresh rows. If the ECU gives no
            // usable reply, an empty list is cached and the lookup below finds nothing.
            switch (parID) {
                // Gruppe 0x2101 wird komplett ausgewertet und im Cache abgelegt.
                case 0x2101: {
                    ResultList wheelSpeedResults = getWheelSpeedGroup(false);
                    setCachedResults(wheelSpeedResults);
                    break;
                }

                // Gruppe 0x2102 wird komplett ausgewertet und im Cache abgelegt.
                case 0x2102: {
                    ResultList relayStatusResults = getRelayStatusGroup(false);
                    setCachedResults(relayStatusResults);
                    break;
                }

                // Gruppe 0x2103 wird komplett ausgewertet und im Cache abgelegt.
                case 0x2103: {
                    ResultList ergebnisseGroup2103 = getValveStatusGroup(false);
                    setCachedResults(ergebnisseGroup2103);
                    break;
                }

                // Gruppe 0x2104 wird komplett ausgewertet und im Cache abgelegt.
                case 0x2104: {
                    ResultList ergebnisseGroup2104 = getStatisticsGroup(false);
                    setCachedResults(ergebnisseGroup2104);
                    break;
                }
                // Andere Gruppen: nur Erzeugung eines leeren Ergebnisses
                default: {
                    ResultList emptyResults = new ResultList();
                    setCachedResults(emptyResults);
                    break;
                }
            }
        }

        // These are updated on every call, including cache hits, so the next call compares against
        // this request's group and index.
        setCachedGroupId(parID);    // Gruppen-ID speichern
        setCachedIndex(curIndex); // Laufende Nummer eines Messwerts innerhalb der Gruppe
        // The loop relies on getItems returning an ArrayList of ResultItem; it is cast without a
        // check.
        ArrayList<ResultItem> list = (ArrayList<ResultItem>) getCachedResults().getItems();
        for (ResultItem curResult : list)
        {
            // Rows are matched on both the group id and the running index given by the group
            // builders. If no row matches, the empty item with id 0 created above is returned.
            if (curResult.getId() == parID && curResult.getIndex() == curIndex)
            {
                // Returns a new item rather than the cached one, with the stored label passed
                // through TranslationManager.translate again.
                curItem = new ResultItem(curResult.getId(),
                                TranslationManager.translate(curResult.getLabel()),
                                curResult.getValue(),
                                curResult.getUnits(),
                                curResult.isVisible(),
                                curResult.getIndex(),
                                curResult.getWidth());
                break;
            }
        }
        return curItem;
    }

    /**
     * Reports a connection without talking to the adapter. The methods that need a live link call
     * ensureConnected instead.
     */
    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * Offers two fault menu entries, read and clear, as MenuItem2 rows identified only by their
     * string ids.
     */
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<MenuItem2>();
        list.add(new MenuItem2(StringIds.textFaultMenuRead));
        list.add(new MenuItem2(StringIds.textFaultMenuClear));

        return list;
    }

    /**
     * Checks connection, switches to the DEFAULT diagnose mode, then sends a fixed three-byte
     * request. It returns true only when the first reply exists and starts with 0x70; any earlier
     * failure short-circuits to false.
     */
    @Override
    public boolean isWritable() {
        if (ensureConnected() && setDiagnoseMode(BikeControlUnit.DiagnoseMode.DEFAULT))
        {
            final byte[] cmd = {(byte)0x30, (byte)0x10, (byte)0x07};
            ArrayList<EcuResponse> respList = getInterface().sendCommand(cmd, 1000);

            if (respList != null && respList.size() > 0)
            {
                if (respList.get(0).getData()[0] ==  0x70)
                {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Extends the base readout with a model-code row. The ECU is queried only while modelCode is
     * still empty, so after one good reply the cached text is reused.
     */
    @Override
    public ResultList readValuesNow()
    {
        ResultList resultList = super.readValuesNow();

        if (modelCode.equals(""))
        {
            readModelCode();
        }
        resultList.add( new ResultItem(TranslationManager.getString(StringIds.textModelCode),
                modelCode,
                ""));

        return resultList;
    }

    /**
     * Runs one actuator command from getSupportedGroups. groupID indexes that list (0 to 4), and
     * type 0 sends getCmdOn while type 1 sends getCmdOff. Success needs a connection, the ECUAM
     * diagnose mode and a first reply starting with 0x70. Every other path returns a failed
     * TestResult with an empty message.
     */
    @Override
    public TestResult getFaultCodes(int groupID, int type, final int progress)
    {
        // The command list is rebuilt on every call. A groupID outside 0 to 4 makes cmdList.get
        // throw rather than return a failed result.
        final ArrayList<OnOffCommand> cmdList = getSupportedGroups();
        setTiming(getDefaultTiming());
        if (ensureConnected())
        {
            if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM))
            {
                ArrayList<EcuResponse> respList;
                switch (type)
                {
                    case 0:
                    {
                        respList = getInterface().sendCommand(cmdList.get(groupID).getCmdOn(), 1000);
                        break;
                    }
                    case 1:
                    {
                        respList = getInterface().sendCommand(cmdList.get(groupID).getCmdOff(), 1000);
                        break;
                    }
                    // Any other type value sends nothing, and the empty list leads to the failed
                    // result below.
                    default:
                    {
                        respList = new ArrayList<EcuResponse>();
                    }
                }

                if (respList != null && respList.size() > 0)
                {
                    if (respList.get(0).getData()[0] ==  0x70)
                    {
                        return new TestResult(true, "");
                    }
                }

            }
        }

        return new TestResult(false, "");
    }

    /**
     * Builds five on/off actuator entries. Their order is the groupID order used by getFaultCodes,
     * so reordering the adds changes which actuator an index drives.
     */
    @Override
    public ArrayList getSupportedGroups()
    {
        // Each command gets its own copy of the template array, so patching bytes 4 to 7 of one
        // entry cannot change another entry or a later caller of getActuatorCommand.
        final byte[] clearValveCmd = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        final byte[] setValveCmd = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        ArrayList<OnOffCommand> onOffCmdList = new ArrayList<OnOffCommand>();
        // The two arrays of a pair share byte 7 and differ only in bytes 4 and 5: 0 and 100 in the
        // first array, 0 and 0 in the second.
        clearValveCmd[4] = 0;
        clearValveCmd[5] = 100;
        clearValveCmd[6] = 0;
        clearValveCmd[7] = 48;
        setValveCmd[4] = 0;
        setValveCmd[5] = 0;
        setValveCmd[6] = 0;
        setValveCmd[7] = 48;

        onOffCmdList.add(new OnOffCommand(
                TranslationManager.translate("EINLASSVENTIL_VORNE"),
                TranslationManager.translate(""),
        clearValveCmd,
        setValveCmd,
        OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        final byte[] clearValveCmd1 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        final byte[] setValveCmd1 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);

        clearValveCmd1[4] = 0;
        clearValveCmd1[5] = 100;
        clearValveCmd1[6] = 0;
        clearValveCmd1[7] = (byte)0x32;
        setValveCmd1[4] = 0;
        setValveCmd1[5] = 0;
        setValveCmd1[6] = 0;
        setValveCmd1[7] = (byte)0x32;


        onOffCmdList.add(new OnOffCommand(
                TranslationManager.translate("AUSLASSVENTIL_VORNE"),
                TranslationManager.translate(""),
        clearValveCmd1,
        setValveCmd1,
        OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        final byte[] clearValveCmd2 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        final byte[] setValveCmd2 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);

        clearValveCmd2[4] = 0;
        clearValveCmd2[5] = 100;
        clearValveCmd2[6] = 0;
        clearValveCmd2[7] = 56;
        setValveCmd2[4] = 0;
        setValveCmd2[5] = 0;
        setValveCmd2[6] = 0;
        setValveCmd2[7] = 56;

        onOffCmdList.add(new OnOffCommand(
                TranslationManager.translate("EINLASSVENTIL_HINTEN"),
                TranslationManager.translate(""),
        clearValveCmd2,
        setValveCmd2,
        OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        final byte[] clearValveCmd3 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        final byte[] setValveCmd3 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);

        clearValveCmd3[4] = 0;
        clearValveCmd3[5] = 100;
        clearValveCmd3[6] = 0;
        clearValveCmd3[7] = (byte)0x3A;
        setValveCmd3[4] = 0;
        setValveCmd3[5] = 0;
        setValveCmd3[6] = 0;
        setValveCmd3[7] = (byte)0x3A;

        onOffCmdList.add(new OnOffCommand(
                TranslationManager.translate("AUSLASSVENTIL_HINTEN"),
                TranslationManager.translate(""),
        clearValveCmd3,
        setValveCmd3,
        OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        final byte[] clearValveCmd4 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);
        final byte[] setValveCmd4 = Arrays.copyOf(Commands.getActuatorCommand(),Commands.getActuatorCommand().length);

        // The last entry's first array uses 0xFF in bytes 4 and 5 with byte 7 = 34. checkValveTest
        // and checkPumpActivation send the same bytes.
        clearValveCmd4[4] = (byte)0xFF;
        clearValveCmd4[5] = (byte)0xFF;
        clearValveCmd4[6] = 0;
        clearValveCmd4[7] = 34;
        setValveCmd4[4] = 0;
        setValveCmd4[5] = 0;
        setValveCmd4[6] = 0;
        setValveCmd4[7] = 34;

        onOffCmdList.add(new OnOffCommand(
                TranslationManager.translate("ABS_PUMPE_MR"),
                TranslationManager.translate(""),
        clearValveCmd4,
        setValveCmd4,
        OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        return onOffCmdList;
    }

    /**
     * Only numbers 0 and 1 have a fragment; each is a TimedTestFragment created with the same
     * number. Any other number returns null, so callers must handle a missing fragment.
     */
    @Override
    public androidx.fragment.app.Fragment getFaultFragment(int fragmentNumber)
    {
        switch (fragmentNumber)
        {
            case 0:
            {
                return TimedTestFragment.newInstance(0);
            }
            case 1:
            {
                return TimedTestFragment.newInstance(1);
            }
        }

        return null;
    }

    /**
     * Turns a reply into a list of ScaledValue rows: an input value from byte 5, parameters 1 and
     * 2 with values from bytes 8 and 9, and parameters 3 to 13 without values. groupID plays no
     * part in the result.
     */
    @Override
    protected ArrayList filterList(final int groupID, ArrayList respList) {
        ArrayList<ScaledValue> paramList = new ArrayList<ScaledValue>();
        ArrayList<Integer> groupList = new ArrayList<Integer>();
        groupList.add(1);
        groupList.add(2);
        groupList.add(3);
        groupList.add(4);
        groupList.add(5);
        groupList.add(6);
        groupList.add(7);
        groupList.add(8);
        groupList.add(9);
        groupList.add(10);
        groupList.add(11);
        groupList.add(12);
        groupList.add(13);

        // Needs at least one reply in respList, since get(0) throws on an empty list. A reply of
        // 11 bytes or fewer returns an empty list, and 12 bytes is the shortest length that
        // passes.
        if ((((EcuResponse) respList.get(0)).getData()).length > 11)
        {
            // Byte 5 is masked to 0 to 255 before being handed to formatValue.
            ScaledValue eingabeVar = new ScaledValue(0, TranslationManager.getString(StringIds.textInputValue), "", "-", "unsigned int", "-", 1,1.0, 0);
            eingabeVar.formatValue(((EcuResponse) respList.get(0)).getData()[5] & 0xff);
            paramList.add(eingabeVar);
            // Nur die ersten beiden Parameter erhalten Werte aus der Antwort (ab Byte 8)
            for (int i =0; i< 2; i++)
            {
                // Loop index i reads byte i + 8, so parameter 1 takes byte 8 and parameter 2 takes
                // byte 9, both masked to 0 to 255.
                ScaledValue parameter = getParameterDef(groupList.get(i));
                parameter.formatValue(((EcuResponse) respList.get(0)).getData()[i+8] & 0xff);
                paramList.add(parameter);
            }
            // The remaining eleven definitions are added unformatted, keeping the list at 14 rows
            // in total (1 input plus 13 parameters).
            for (int i = 2; i< groupList.size(); i++)
            {
                ScaledValue parameter = getParameterDef(groupList.get(i));
                paramList.add(parameter);
            }

        }

        return paramList;
    }
    /**
     * Startet die ABS-Pumpe und danach ein Auslassventil.
     * @param valveID 0 = Auslassventil vorne, sonst Auslassventil hinten
     * @return Ergebnis des Tests
     */
    public TestResult checkValveTest(final int valveID)
    {
        // The same array is patched twice, first for the pump and then for the valve. The order of
        // the two sends depends on this reuse.
        final byte[] cmd = Commands.getActuatorCommand();
        TestResult testResult = new TestResult(false, "");

        // If ECUAM mode cannot be set, the initial failed result is returned with an empty
        // message.
        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM))
        {

            // Same bytes 4 to 7 as the pump entry in getSupportedGroups.
            cmd[4] = (byte) 0xFF;
            cmd[5] = (byte) 0xFF;
            cmd[6] = 0;
            cmd[7] = 34;

            ArrayList<EcuResponse> respRetarderList = getInterface().sendCommand(cmd, 1000);
            // The valve command is sent only after a pump reply starting with 0x70. A failed pump
            // step returns without a failure message, while a failed valve step sets
            // textTestFailed.
            if (!respRetarderList.isEmpty() && respRetarderList.get(0).getData()[0] == 0x70)
            {
                // Byte 7 = 50 (0x32) or 58 (0x3A) selects the same actuators as the second and
                // fourth entries of getSupportedGroups, with bytes 4 and 5 set to 0 and 100.
                if (valveID == 0)
                {
                    cmd[4] = 0;
                    cmd[5] = 100;
                    cmd[6] = 0;
                    cmd[7] = 50;
                } else
                {
                    cmd[4] = 0;
                    cmd[5] = 100;
                    cmd[6] = 0;
                    cmd[7] = 58;                }

                final ArrayList<EcuResponse> respRetarderList2 = getInterface().sendCommand(cmd, 1000);
                if (!respRetarderList2.isEmpty() && respRetarderList2.get(0).getData()[0] == 0x70)
                {
                    testResult.setSuccess(true);
                }
                else
                {
                    testResult.setSuccess(false);
                    testResult.setMessage(TranslationManager.getString(StringIds.textTestFailed));
                }
            }
        }
        return testResult;
    }

    /**
     * Lists the six function categories offered for this unit, from identification and fault codes
     * to live data, actuators and service functions.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> list = new ArrayList<FunctionCategory>();

        list.add(FunctionCategory.CF_IDENTIFICATION);
        list.add(FunctionCategory.CF_DTCREAD);
        list.add(FunctionCategory.CF_DTCCLEAR);
        list.add(FunctionCategory.CF_LIVEDATA);
        list.add(FunctionCategory.CF_ACTORS);
        list.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        return list;
    }
    /**
     * Startet die ABS-Pumpe.
     * @param valveID wird nicht ausgewertet
     * @return Ergebnis des Tests
     */
    public TestResult checkPumpActivation(final int valveID)
    {
        final byte[] cmd = Commands.getActuatorCommand();
        TestResult testResult = new TestResult(false, "");
        // Unlike checkValveTest, this first resets timing and checks the connection before
        // switching to ECUAM mode.
        setTiming(getDefaultTiming());
        if (ensureConnected())
        {
            if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM)) {

                // Sends the pump bytes used by the fifth getSupportedGroups entry. The result is
                // successful only when the first reply starts with 0x70.
                cmd[4] = (byte) 0xFF;
                cmd[5] = (byte) 0xFF;
                cmd[6] = 0;
                cmd[7] = 34;
                ArrayList<EcuResponse> respRetarderList = getInterface().sendCommand(cmd, 1000);
                if (!respRetarderList.isEmpty() && respRetarderList.get(0).getData()[0] == 0x70) {
                    testResult.setSuccess(true);
                } else {
                    testResult.setSuccess(false);
                    testResult.setMessage(TranslationManager.getString(StringIds.textTestFailed));
                }
            }
        }
        return testResult;
    }
    /**
     * Sendet für ein Auslassventil und danach für die ABS-Pumpe den Befehl mit den Bytes 4 bis 6 auf 0.
     * @param valveID 0 = Auslassventil vorne, sonst Auslassventil hinten
     * @return Ergebnis des Tests
     */
    public TestResult checkValveActivation(final int valveID)
    {
        // Sends a valve command and then a pump command with bytes 4 to 6 at 0, reusing one array
        // for both.
        final byte[] cmd = Commands.getActuatorCommand();
        TestResult testResult = new TestResult(false, "");
        if (setDiagnoseMode(BikeControlUnit.DiagnoseMode.ECUAM))
        {

            // Byte 7 = 50 for valveID 0, otherwise 58. Bytes 4 and 5 are 0 here, matching the
            // second array of the corresponding getSupportedGroups entries.
            if (valveID == 0)
            {
                cmd[4] = 0;
                cmd[5] = 0;
                cmd[6] = 0;
                cmd[7] = 50;
            } else
            {
                cmd[4] = 0;
                cmd[5] = 0;
                cmd[6] = 0;
                cmd[7] = 58;
            }

            // The valve reply is discarded; success is judged only from the reply to the pump
            // command that follows.
            getInterface().sendCommand(cmd, 1000);
            // Overwriting the same array means the second send carries byte 7 = 34 with bytes 4 to
            // 6 at 0.
            cmd[4] = 0;
            cmd[5] = 0;
            cmd[6] = 0;
            cmd[7] = 34;
            ArrayList<EcuResponse> respRetarderList = getInterface().sendCommand(cmd, 1000);
            if (!respRetarderList.isEmpty() && respRetarderList.get(0).getData()[0] == 0x70)
            {
                testResult.setSuccess(true);
            } else
            {
                testResult.setSuccess(false);
                testResult.setMessage(TranslationManager.getString(StringIds.textTestFailed));

            }
        }
        return testResult;
    }

    /**
     * Declares four frames, with ids 0 to 3, in the order wheel speed, relays, valves and
     * statistics. This is the same order as the group ids 0x2101 to 0x2104.
     */
    @Override
    public ArrayList getFrameList()
    {
        ArrayList<ConfigItem> list = new ArrayList<ConfigItem>();
        list.add(new ConfigItem(0, 0, StringIds.textFrameWheelSpeed, 0, 0));
        list.add(new ConfigItem(1, 0, StringIds.textFrameRelays, 0, 0));
        list.add(new ConfigItem(2, 0, StringIds.textFrameValves, 0, 0));
        list.add(new ConfigItem(3, 0, StringIds.textFrameStatistics, 0, 0));

        return list;
    }

    /**
     * Reads all four groups on every call, passing isLiveData through; only the statistics group
     * uses it to skip the ECU. A group with no usable reply adds no rows.
     */
    @Override
    public ResultList loadResults(final int frameId, final boolean isLiveData)
    {
        ResultList resultList = new ResultList();
        resultList.addAll(getWheelSpeedGroup(isLiveData));
        resultList.addAll(getRelayStatusGroup(isLiveData));
        resultList.addAll(getValveStatusGroup(isLiveData));
        resultList.addAll(getStatisticsGroup(isLiveData));
        // The rows are sorted once all four groups have been added, so the add order above does
        // not fix the displayed order.
        resultList.sort();

        return resultList;
    }
}
