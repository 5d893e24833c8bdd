/*
 * Runs diagnostics for an instrument cluster through the CustomInterface adapter by sending byte
 * commands from Commands and decoding the first response to each. isConnected and readValuesNow
 * read the vehicle coding byte and cache its text in variant, which readValuesNow appends to the
 * base class values. getConnection fills a Header from four reads in sequence, getServiceDue
 * writes the vehicle date, service date and service distance, and filterList turns a live-data
 * response into three scaled values. getFaultCodes drives actuator tests by position in the list
 * that getSupportedGroups rebuilds on each call, so a caller's index must match that list's order.
 */
package app.bms;

import app.base.BikeControlUnit;
import app.bits.CodingUtils;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.Header;
import app.model.OnOffCommand;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.model.TestResult;
import app.translation.TranslationManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InstrumentClusterK46 extends BikeControlUnit {

    /**
     * Cached text of the coding variant. An empty string makes readValuesNow query the unit again,
     * which also happens after a failed read or when the code maps to an empty description.
     */
    private String variant = "";

    private boolean bDescribeLater = false;

    /**
     * Only sets the adapter and fixed identity values; nothing is sent to the unit until
     * isConnected or another read is called.
     */
    public InstrumentClusterK46(CustomInterface ai) {
        super();
        setAdapter(ai);
        setProtocol(0x60);
        setIdentifier("");
        setFirmwareVersion("Instrumentenkombi K46");
    }

    // Maps the vehicle coding byte to a readable variant description
    private String describeVariant(int nVarinat) {
        String cResult = "";
        switch (nVarinat) {
            case 0x00:
                cResult = "keine Fahrzeugcodierung";
                break;
            case 0x21:
                cResult = "";
                break;
            case 0x22:
                cResult = "K72 650 cc Variante";
                break;
            case 0x23:
                cResult = "";
                break;
            case 0x24:
                cResult = "K72 Streetmoto";
                break;
            case 0x29:
                cResult = "K71 ABS abschaltbar";
                break;
            case 0x2A:
                cResult = "K72 800 cc Variante";
                break;
            case 0x2B:
                cResult = "K73 ABS abschaltbar";
                break;
            case 0x41:
                cResult = "";
                break;
            case 0x42:
                cResult = "";
                break;
            case 0x43:
                cResult = "";
                break;
            case 0x44:
                cResult = "";
                break;
            case 0x45:
                cResult = "";
                break;
            case 0x46:
                cResult = "K25 Megamoto";
                break;
            case 0x47:
                cResult = "K27 ABS abschaltbar";
                break;
            case 0x48:
                cResult = "K25 Adventure";
                break;
            case 0x49:
                cResult = "K25 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x4A:
                cResult = "K25 Adventure ABS / ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x4C:
                cResult = "";
                break;
            case 0x4D:
                cResult = "K26 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x4E:
                cResult = "K27 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x4F:
                cResult = "K28 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x81:
                cResult = "";
                break;
            case 0x82:
                cResult = "";
                break;
            case 0x83:
                cResult = "";
                break;
            case 0x84:
                cResult = "K40 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x85:
                cResult = "K43 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            case 0x86:
                cResult = "K44 ABS/ASC abschaltbar Einzeltasterkonzept";
                break;
            default:
                cResult = "unbekannte Variante";
        }
        return cResult;
    }

    private void readVariant() {
        // Only the first response is used. If the list is empty or its first data byte is not
        // 0x62, variant keeps the value it held before.
        ArrayList<EcuResponse> vResult = this.getAdapter().sendCommand(Commands.readCoding(), 1000);
        if (vResult.size() > 0) {
            if (vResult.get(0).getData()[0] == 0x62) {
                // Masking byte 3 with 0xff turns a byte such as 0xA9, which Java reads as -87,
                // into 169. Without it, a negative number would reach the switch and always hit
                // the default.
                variant = describeVariant(vResult.get(0).getData()[3] & 0xff);
                bDescribeLater = false;
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Reports a connection whether or not the variant read got an answer; the call's only
        // other effect is refreshing the cached variant.
        readVariant();
        return true;
    }

    @Override
    public Header getConnection() {
        // All five fields start empty, so any read that fails or is skipped leaves its field blank
        // in the returned header.
        Header result = new Header("", "", "", "", "");
        // Each of the four reads uses only the first response and checks the length of its data
        // before indexing into it.
        ArrayList<EcuResponse> vResult = this.getAdapter().sendCommand(Commands.readMainValue(), 3000);
        if ((vResult.size() > 0)) {

            byte[] resultData = vResult.get(0).getData();
            String value = "";
            // A main value response of any other length shows the translated not-available text
            // instead of a number. Unlike the later length checks, this one does not end the
            // method.
            if (resultData.length != 6)
                value = TranslationManager.getString(StringIds.stringNotAvailable);
            else {
                DataFormat format = new DataFormat(DataFormat.DataType.dtUNSIGNED_LONG, 4, false);
                // Four bytes from offset 2 are read as an unsigned value and shown divided by
                // 10.0, so a raw 124 becomes 12.4.
                int volt = (int) CodingUtils.readValue(resultData, format, 2);
                value = String.format(Locale.getDefault(), "", volt / 10.0);
            }
            result.setMainValue(value);
            result.setMainValueLabel(TranslationManager.getString(StringIds.stringMainValueLabel));
        }
        vResult = this.getAdapter().sendCommand(Commands.readVehicleDate(), 3000);
        if ((vResult.size() > 0)) {
            byte[] resultData = vResult.get(0).getData();
            // A vehicle date answer of the wrong length returns at once, so the service distance
            // and service date are then never requested.
            if (resultData.length != 9) return result;
            // Bytes 5 and 6 are formatted as two unsigned values, and bytes 7 and 8 as one
            // big-endian 16-bit number. For 0x01, 0x02 that number is 1 * 256 + 2 = 258.
            String value = String.format(Locale.getDefault(), "",
                    (int) (resultData[5] & 0xff), (int) (resultData[6] & 0xff),
                    (int) (((resultData[7]) << 8 & 0xff00) + (resultData[8] & 0xff)));
            result.setVehicleDate(value);
        }
        vResult = this.getAdapter().sendCommand(Commands.readServiceDistance(), 3000);
        if ((vResult.size() > 0)) {
            byte[] resultData = vResult.get(0).getData();
            // Uses the same early return as above: a distance answer of any length other than 4
            // also skips the service date read.
            if (resultData.length != 4) return result;

            DataFormat format = new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 2, true);
            // Two bytes from offset 2 are read as an unsigned short and shown as a plain integer
            // string.
            int wegstreckenzaehler = (int) CodingUtils.readValue(resultData, format, 2);
            String value = String.valueOf(wegstreckenzaehler);
            result.setServiceDistance(value);
        }
        vResult = this.getAdapter().sendCommand(Commands.readServiceDate(), 3000);
        if ((vResult.size() > 0)) {
            byte[] resultData = vResult.get(0).getData();
            if (resultData.length != 6) return result;
            // Laid out like the vehicle date but three bytes earlier: bytes 2 and 3 are single
            // unsigned values, and bytes 4 and 5 form one big-endian number.
            String value = String.format(Locale.getDefault(), "",
                    (int) (resultData[2] & 0xFF), (int) (resultData[3] & 0xFF),
                    (int) (((resultData[4]) << 8 & 0xFF00) + (resultData[5] & 0xFF)));
            result.setServiceDate(value);
        }

        return result;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public ResultList readValuesNow() {
        // The base class supplies the common values first, and the variant row is always appended
        // last.
        ResultList result = super.readValuesNow();
        // Reads the variant lazily when isConnected has not filled it. If this read also fails, a
        // row with an empty value is still added.
        if (variant.equals("")) readVariant();
        result.addItem(new ResultItem(TranslationManager.getString(StringIds.stringVariant), variant, ""));
        return result;
    }

    @Override
    public EcuResponse getServiceDue(Cu.ServiceType serviceType, int kmTilService, Date lastServiceDate, Date lastServiceDate2) {
        // lastServiceDate2 is read before any service type check, so it must be set even when only
        // the mileage is written.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(lastServiceDate2);
        int hour = cal1.get(Calendar.HOUR_OF_DAY);
        int min = cal1.get(Calendar.MINUTE);
        int sec = cal1.get(Calendar.SECOND);
        int mday = cal1.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so adding 1 stores January as 1.
        int month = cal1.get(Calendar.MONTH) + 1;
        int year = cal1.get(Calendar.YEAR);

        // SI_ALL runs all three writes in the order vehicle date, service date, mileage. The first
        // write that fails or gets no answer returns ERROR_UNKNOWN, and any earlier writes stay
        // sent.
        if ((serviceType == Cu.ServiceType.SI_DATE_CAR) || (serviceType == Cu.ServiceType.SI_ALL)) {
            // Payload bytes 2 to 8 receive the hour, minute, second, day, month and the year, with
            // the year split into a high byte and a low byte, before the command is sent.
            Commands.writeVehicleDate()[2] = (byte) (hour & 0xFF);
            Commands.writeVehicleDate()[3] = (byte) (min & 0xFF);
            Commands.writeVehicleDate()[4] = (byte) (sec & 0xFF);
            Commands.writeVehicleDate()[5] = (byte) (mday & 0xFF);
            Commands.writeVehicleDate()[6] = (byte) (month & 0xFF);
            Commands.writeVehicleDate()[7] = (byte) ((year >> 8) & 0xFF);
            Commands.writeVehicleDate()[8] = (byte) (year & 0xFF);
            ArrayList<EcuResponse> vResponse = getAdapter().sendCommand(Commands.writeVehicleDate(), 3000);
            if (vResponse.size() == 0 || vResponse.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        if ((serviceType == Cu.ServiceType.SI_DATE) || (serviceType == Cu.ServiceType.SI_ALL)) {
            // The service date comes from lastServiceDate, not from lastServiceDate2. Only day,
            // month and year are written, into bytes 2 to 5.
            cal1.setTime(lastServiceDate);
            mday = cal1.get(Calendar.DAY_OF_MONTH);
            month = cal1.get(Calendar.MONTH) + 1;
            year = cal1.get(Calendar.YEAR);
            Commands.writeServiceDate()[2] = (byte) (mday & 0xFF);
            Commands.writeServiceDate()[3] = (byte) (month & 0xFF);
            Commands.writeServiceDate()[4] = (byte) ((year >> 8) & 0xFF);
            Commands.writeServiceDate()[5] = (byte) (year & 0xFF);
            ArrayList<EcuResponse> vResponse = getAdapter().sendCommand(Commands.writeServiceDate(), 3000);
            if (vResponse.size() == 0 || vResponse.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        if ((serviceType == Cu.ServiceType.SI_MILEAGE) || (serviceType == Cu.ServiceType.SI_ALL)) {
            // Only the low 16 bits of kmTilService are kept. For example, 70000 is 0x11170, so
            // bytes 2 and 3 get 0x11 and 0x70 and the unit receives 4464.
            Commands.writeServiceDistance()[2] = (byte) ((kmTilService >> 8) & 0xFF);
            Commands.writeServiceDistance()[3] = (byte) (kmTilService & 0xFF);
            ArrayList<EcuResponse> vResponse = getAdapter().sendCommand(Commands.writeServiceDistance(), 3000);
            if (vResponse.size() == 0 || vResponse.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        // Reached when every requested write succeeded, or when serviceType matches none of the
        // handled types and nothing was sent.
        return new EcuResponse(EcuResponse.ErrorType.ERROR_OK, new byte[0]);
    }

    @Override
    public TestResult getFaultCodes(int nGroup, int nCommand, int nLevel) {
        // The groups are rebuilt on every call, so nGroup indexes a fresh list and must lie within
        // it. Changes made to its command bytes do not carry over to later calls.
        ArrayList<OnOffCommand> vResult = getSupportedGroups();
        ArrayList<EcuResponse> vR = new ArrayList<EcuResponse>();
        byte[] command;
        // nCommand 0 sends the group's off command and 1 sends its on command. Any other value
        // sends nothing and yields a failed result.
        switch (nCommand) {
            case 0:
                command = vResult.get(nGroup).getCmdOff();
                vR = getAdapter().sendCommand(command, 3000);
                break;
            case 1:
                if (vResult.get(nGroup).getType() == OnOffCommand.OnOffType.VALUE_PERCENT_ON_OFF) {
                    // percent level is scaled and written into both level bytes of the command
                    int intValue = nLevel * 17 / 100;
                    intValue = Math.round(intValue);
                    vResult.get(nGroup).getCmdOn()[4] = (byte) (intValue & 0xFF);
                    vResult.get(nGroup).getCmdOn()[6] = vResult.get(nGroup).getCmdOn()[4];
                }
                vR = getAdapter().sendCommand(vResult.get(nGroup).getCmdOn(), 3000);
                break;
            default:
                vR = new ArrayList<EcuResponse>();
        }
        if ((vR != null) && (vR.size() > 0)) {
            // Success means the first data byte of the first response equals 0x70. Any other byte,
            // an empty list or a null list gives false.
            return new TestResult(vR.get(0).getData()[0] == 0x70, "");
        } else {
            return new TestResult(false, "");
        }
    }

    @Override
    public ArrayList<OnOffCommand> getSupportedGroups() {
        // Position in this list is the group number that getFaultCodes uses, so inserting or
        // reordering entries shifts every later index. Of the 26 entries, only indices 20 and 25
        // are VALUE_PERCENT_ON_OFF, and only those get a level written into their on command.
        ArrayList<OnOffCommand> vResult = new ArrayList<OnOffCommand>();
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_SELF_TEST"),
                TranslationManager.translate("WGS_ACTOR_SELF_TEST"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LCD_POSITIVE"),
                TranslationManager.translate("WGS_ACTOR_LCD_POSITIVE"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LCD_NEGATIVE"),
                TranslationManager.translate("WGS_ACTOR_LCD_NEGATIVE"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_WARNING_YELLOW"),
                TranslationManager.translate("WGS_ACTOR_LED_WARNING_YELLOW"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_WARNING_RED"),
                TranslationManager.translate("WGS_ACTOR_LED_WARNING_YELLOW"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_NEUTRAL"),
                TranslationManager.translate("WGS_ACTOR_LED_NEUTRAL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_FUEL_RESERVE"),
                TranslationManager.translate("WGS_ACTOR_LED_FUEL_RESERVE"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_RIGHT_TURN"),
                TranslationManager.translate("WGS_ACTOR_LED_RIGHT_TURN"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_LEFT_TURN"),
                TranslationManager.translate("WGS_ACTOR_LED_LEFT_TURN"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_HIGH_BEAM"),
                TranslationManager.translate("WGS_ACTOR_LED_HIGH_BEAM"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_ANTI_THEFT"),
                TranslationManager.translate("WGS_ACTOR_LED_ANTI_THEFT"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate(""),
                TranslationManager.translate(""),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_ENGINE"),
                TranslationManager.translate("WGS_ACTOR_LED_ENGINE"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_RIGHT_TURN"),
                TranslationManager.translate("WGS_ACTOR_RIGHT_TURN"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LEFT_TURN"),
                TranslationManager.translate("WGS_ACTOR_LEFT_TURN"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_STANDLICHT"),
                TranslationManager.translate("WGS_ACTOR_LT_STANDLICHT"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_ABBLENDLICHT"),
                TranslationManager.translate("WGS_ACTOR_LT_ABBLENDLICHT"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_RUECKLICHT"),
                TranslationManager.translate("WGS_ACTOR_LT_RUECKLICHT"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.VALUE_PERCENT_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                TranslationManager.translate("WGS_ACTOR_LED_BRAKE_FAIL"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        vResult.add(new OnOffCommand(TranslationManager.translate("WGS_ACTOR_GAUGE_RPM"),
                TranslationManager.translate("WGS_ACTOR_GAUGE_RPM"),
                new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.VALUE_PERCENT_ON_OFF));
        return vResult;
    }

    @Override
    protected ArrayList filterList(int nGroup, ArrayList res) {
        ArrayList<ScaledValue> result = new ArrayList<ScaledValue>();
        if (((EcuResponse) res.get(0)).getData().length >= 10) {
            ScaledValue v1 = new ScaledValue(0, "", "", "-",
                    "unsigned int", "-", 1, 1, 0);
            // Byte 5, masked to 0 to 255, becomes entry 0; byte 8 feeds the battery voltage entry
            // and byte 9 the speed entry. The bytes in between are skipped.
            v1.formatValue(((EcuResponse) res.get(0)).getData()[5] & 0xFF);
            result.add(v1);

            v1 = new ScaledValue(1, "Batteriespannung", "Volt", "-",
                    "unsigned char", "-", 1, 10, 0);
            v1.formatValue(((EcuResponse) res.get(0)).getData()[8] & 0xFF);
            result.add(v1);

            v1 = new ScaledValue(2, "Geschwindigkeit","", "-",
                    "unsigned char", "-", 2, 1, 0);
            v1.formatValue(((EcuResponse) res.get(0)).getData()[9] & 0xFF);
            result.add(v1);
        }
        return result;
    }

    @Override
    public ArrayList getInitialCommands() {
        // Lists the six function categories offered for this unit, in the order they are added.
        ArrayList<FunctionCategory> result = new ArrayList<FunctionCategory>();
        result.add(FunctionCategory.CF_IDENTIFICATION);
        result.add(FunctionCategory.CF_DTCREAD);
        result.add(FunctionCategory.CF_DTCCLEAR);
        result.add(FunctionCategory.CF_ACTORS);
        result.add(FunctionCategory.CF_SERVICE);
        result.add(FunctionCategory.CF_CODING);
        return result;
    }

}
