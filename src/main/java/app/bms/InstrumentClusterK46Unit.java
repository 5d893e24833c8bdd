/*
 * Handles an instrument cluster over the given adapter: getConnection gathers mileage, production
 * date, a voltage value and inspection date into a Header, getServiceDue writes the clock, service
 * date and service distance, and filterList turns one raw reply into three scaled values. Every
 * request is a Commands byte array sent with a 3000 timeout, and only the first reply in the
 * returned list is used. Write frames are patched in place, so they rely on each Commands getter
 * returning one shared array on every call.
 */
package app.bms;

import app.base.BikeControlUnit;
import app.bits.CodingUtils;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.Header;
import app.model.ScaledValue;
import app.translation.TranslationManager;
import app.function.FunctionCategory;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class InstrumentClusterK46Unit extends BikeControlUnit {

    public InstrumentClusterK46Unit(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(96);
        setIdentifier("MRKMB461");
        setFirmwareVersion("Instrumentenkombi K46 MÜ");
    }

    /**
     * Requests run in order mileage, production date, voltage, inspection date. No reply just
     * leaves that field empty. A reply of unexpected length ends the method with whatever is
     * filled so far, so the later requests are never sent.
     */
    @Override
    public Header getConnection() {
        Header header = new Header("","","","","");
        int value = 0;
        ArrayList<EcuResponse> res = getAdapter().sendCommand(Commands.getMileageReadCommand(), 3000);
        if(res.size() > 0) {
            if(res.get(0).getData().length != 6) {
                return header;
            } else {
                // Four unsigned bytes from offset 2 hold the mileage in tenths: raw 54321 is shown
                // as "5432.1", using the default locale's decimal mark.
                value = CodingUtils.readValue(res.get(0).getData(),
                        new DataFormat(DataFormat.DataType.dtUNSIGNED_LONG, 4, false), 2);
                header.setMileage(String.format(Locale.getDefault(), "%.1f", value / 10.0));
                header.setMileageUnit(TranslationManager.getString(StringIds.mileageUnit));
            }
        }
        res = getAdapter().sendCommand(Commands.getProductionDateCommand(), 3000);
        if(res.size() > 0) {
            if(res.get(0).getData().length != 9) {
                return header;
            } else {
                // Bytes 5 and 6 go to the two-digit fields and bytes 7 (high) and 8 (low) to the
                // four-digit field; masking keeps bytes unsigned, so 0xFF prints 255, and bytes
                // 0x02, 0x03 give 512 + 3 = 515.
                header.setProductionDate(String.format(Locale.getDefault(), "%02d.%02d.%04d",
                        res.get(0).getData()[5] & 0xff,
                        res.get(0).getData()[6] & 0xff,
                        ((res.get(0).getData()[7] << 8) & 0xff00) + (res.get(0).getData()[8] & 0xff)));
            }
        }
        res = getAdapter().sendCommand(Commands.getVoltageCommand(), 3000);
        if(res.size() > 0) {
            if(res.get(0).getData().length != 4) {
                return header;
            } else {
                // Two bytes from offset 2 are read as an unsigned short and stored as the raw
                // number, with no scaling.
                value = CodingUtils.readValue(res.get(0).getData(),
                        new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 2, true), 2);
                header.setNumericValue(String.valueOf(value));
            }
        }
        res = getAdapter().sendCommand(Commands.getInspectionDateCommand(), 3000);
        if(res.size() > 0) {
            if(res.get(0).getData().length != 6) {
                return header;
            } else {
                // Uses the six-byte reply's bytes 2 and 3 for the two-digit fields and bytes 4 and
                // 5 for the 16-bit number.
                header.setInspectionDate(String.format(Locale.getDefault(), "%02d.%02d.%04d",
                        res.get(0).getData()[2] & 0xff,
                        res.get(0).getData()[3] & 0xff,
                        ((res.get(0).getData()[4] << 8) & 0xff00) + (res.get(0).getData()[5] & 0xff)));
            }
        }
        return header;
    }

    /**
     * typ chooses which of the three writes run, always in the order clock, service date, service
     * distance, and SI_ALL runs all of them. An empty or failed reply returns ERROR_UNKNOWN and
     * stops there. Otherwise the result is ERROR_OK, also when typ chooses none.
     */
    @Override
    public EcuResponse getServiceDue(Cu.ServiceType typ, int mileage, Date date, Date date1) {
        ArrayList<EcuResponse> res;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at zero, hence the +1, giving 12 for December.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        // Bikedatum
        if(typ == Cu.ServiceType.SI_DATE_CAR || typ == Cu.ServiceType.SI_ALL) {
            Commands.getCarDateCommand()[2] = (byte) (hour & 0xff);
            Commands.getCarDateCommand()[3] = (byte) (min & 0xff);
            Commands.getCarDateCommand()[4] = (byte) (sec & 0xff);
            Commands.getCarDateCommand()[5] = (byte) (day & 0xff);
            Commands.getCarDateCommand()[6] = (byte) (month & 0xff);
            // Year bytes are big-endian, e.g. 0x07E0 yields 0x07 in byte 7 and 0xE0 in byte 8.
            Commands.getCarDateCommand()[7] = (byte) ((year >> 8) & 0xff);
            Commands.getCarDateCommand()[8] = (byte) (year & 0xff);
            res = getAdapter().sendCommand(Commands.getCarDateCommand(), 3000);
            if(res.size() == 0 || res.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        // Serviceintervalldatum
        if(typ == Cu.ServiceType.SI_DATE || typ == Cu.ServiceType.SI_ALL) {
            cal.setTime(date);
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH) + 1;
            year = cal.get(Calendar.YEAR);
            Commands.getDateCommand()[2] = (byte) (day & 0xff);
            Commands.getDateCommand()[3] = (byte) (month & 0xff);
            Commands.getDateCommand()[4] = (byte) ((year >> 8) & 0xff);
            Commands.getDateCommand()[5] = (byte) (year & 0xff);
            res = getAdapter().sendCommand(Commands.getDateCommand(), 3000);
            if(res.size() == 0 || res.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        // Serviceintervalldistanz
        if(typ == Cu.ServiceType.SI_MILEAGE || typ == Cu.ServiceType.SI_ALL) {
            // Mileage is cut to 16 bits, high byte first: 20000 gives 0x4E, 0x20, while 65536
            // wraps to 0.
            Commands.getMileageWriteCommand()[2] = (byte) ((mileage >> 8) & 0xff);
            Commands.getMileageWriteCommand()[3] = (byte) (mileage & 0xff);
            res = getAdapter().sendCommand(Commands.getMileageWriteCommand(), 3000);
            if(res.size() == 0 || res.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        return new EcuResponse(EcuResponse.ErrorType.ERROR_OK, new byte[0]);
    }

    /**
     * groupId plays no part. data needs at least one response, as get(0) throws otherwise, and
     * fewer than ten bytes in that response give an empty result.
     */
    @Override
    protected ArrayList filterList(int groupId, ArrayList data) {
        ArrayList ret = new ArrayList();
        if(((EcuResponse)data.get(0)).getData().length >= 10) {
            ScaledValue value = new ScaledValue(0, "Fehlerhäufigkeit",
                    "", "-", "unsigned int", "-", 1.0, 1, 0.0);
            // Byte 5 is the fault count, byte 8 the battery value and byte 9 the speed, each
            // masked to 0..255 before ScaledValue scales it.
            value.formatValue(((EcuResponse)data.get(0)).getData()[0+5] & 0xff);
            ret.add(value);
            value = new ScaledValue(1, "Batteriespannung",
                    "Volt", "-", "unsigned char", "-", 1, 10, 0.0);
            value.formatValue(((EcuResponse)data.get(0)).getData()[8 + 0] & 0xff);
            ret.add(value);
            value = new ScaledValue(2, "Geschwindigkeit",
                    "km/h", "-", "unsigned char", "-", 2.0, 1, 0.0);
            value.formatValue(((EcuResponse)data.get(0)).getData()[9 + 0] & 0xff);
            ret.add(value);
        }
        return ret;
    }

    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> ret = new ArrayList<>();
        ret.add(FunctionCategory.CF_IDENTIFICATION);
        ret.add(FunctionCategory.CF_DTCREAD);
        ret.add(FunctionCategory.CF_DTCCLEAR);
        ret.add(FunctionCategory.CF_SERVICE);
        return ret;
    }
}
