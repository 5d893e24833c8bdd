/*
 * Reads identification, software version, mileage and date from an instrument cluster through the
 * adapter, and writes the clock, date and mileage back. getConnection sends four requests in a
 * fixed order, each with the value 3000, and fills one Header from the first response of each.
 * getServiceDue chooses which writes to send from the service type and stops at the first write
 * that gets no answer or a failed one. filterList turns one response into three scaled values, and
 * getInitialCommands lists the function categories offered for this unit.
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
import app.model.ScaledValue;
import app.translation.TranslationManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InstrumentClusterK18 extends BikeControlUnit {

    /**
     * Stores the adapter that every request in this class goes through, and sets the protocol
     * value 0x60 and the description; nothing is sent here.
     */
    public InstrumentClusterK18(CustomInterface ad) {
        setAdapter(ad);
        setProtocol(0x60);
        setIdentifier("");
        setFirmwareVersion("Instrumentenkombi K18");

    }

    @Override
    public Header getConnection() {
        Header header = new Header("", "", "", "", "");
        // In every block only the first response in the list is read; an empty list skips that
        // block and moves on to the next request.
        ArrayList<EcuResponse> data = getAdapter().sendCommand(Commands.identCommand(), 3000);
        if (data.size() > 0) {
            byte[] result = data.get(0).getData();
            // An identification response of any length other than 7 is ignored but does not end
            // the sequence, unlike the three length checks below.
            if (result.length == 7) {
                // Passes 3 as the start position of a 4-byte unsigned value, so indices 3 to 6
                // cover the rest of the 7-byte response exactly.
                int serial = CodingUtils.readValue(result, new DataFormat(DataFormat.DataType.dtUNSIGNED_LONG, 4,true), 3);
                header.setSerialNumber(String.format(Locale.getDefault(), "", serial));
                header.setDescription(TranslationManager.getString(StringIds.serialNumberDescription));
            }
        }
        // Software-Version Steuergerät
        data = getAdapter().sendCommand(Commands.versionCommand(), 3000);
        if (data.size() > 0) {
            byte[] result = data.get(0).getData();
            // A version response of the wrong length returns the header at once, so the mileage
            // and date requests are never sent.
            if (result.length != 9) return header;
            int m = result[5] & 0xff;
            int f = result[6] & 0xff;
            // The shift happens before the mask, and the mask drops the sign bits of a negative
            // byte: 0x81 shifted gives 0xFFFF8100, masked 0x8100; bytes 0x01 and 0x2C give 256 +
            // 44 = 300.
            int y = (result[7] << 8 & 0xff00) + (result[8] & 0xff);
            header.setVersion(String.format(Locale.getDefault(), "", m, f, y));
        }
        // Kilometerstand
        data = getAdapter().sendCommand(Commands.mileageCommand(), 3000);
        if (data.size() > 0) {
            byte[] result = data.get(0).getData();
            // The mileage response must be exactly 4 bytes; any other length returns the header
            // without asking for the date.
            if (result.length != 4) return header;
            // Reads the 2-byte unsigned value at position 2, the last two bytes of the response,
            // so the mileage lies between 0 and 65535.
            int serial = CodingUtils.readValue(result, new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 2, true), 2);
            header.setMileage(String.valueOf(serial));
        }
        // Datum
        data = getAdapter().sendCommand(Commands.dateCommand(), 3000);
        if (data.size() > 0) {
            byte[] result = data.get(0).getData();
            // The date response must be exactly 6 bytes: bytes 2 and 3 are single unsigned values,
            // and bytes 4 and 5 form a 16-bit value, high byte first.
            if (result.length != 6) return header;
            int m = result[2] & 0xff;
            int f = result[3] & 0xff;
            int y = (result[4] << 8 & 0xff00) + (result[5] & 0xff);
            header.setDate(String.format(Locale.getDefault(), "", m, f, y));
        }
        // Reached only when no length check returned early; a block whose request got no response
        // leaves its header fields as they were built.
        return header;
    }

    /**
     * SI_DATE_CAR writes the clock and date from carDate, SI_DATE writes the date from remoteDate,
     * SI_MILEAGE writes the mileage, and SI_ALL sends all three in that order. Any other type
     * sends nothing and returns ERROR_OK.
     */
    @Override
    public EcuResponse getServiceDue(Cu.ServiceType typ, int mileage, Date remoteDate, Date carDate) {
        // carDate is read for every type, even SI_MILEAGE, so it must be non-null on every call;
        // setTime on a null date throws.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(carDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so adding 1 gives 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        if (typ == Cu.ServiceType.SI_DATE_CAR || typ == Cu.ServiceType.SI_ALL) {
            // Byte layout: 2 hour, 3 minute, 4 second, 5 day, 6 month, 7 and 8 the year with the
            // high byte first. These writes reach the sent command only if each call to
            // setCarDateCommand returns the same array.
            Commands.setCarDateCommand()[2] = (byte) (hour & 0xff);
            Commands.setCarDateCommand()[3] = (byte) (minutes & 0xff);
            Commands.setCarDateCommand()[4] = (byte) (seconds & 0xff);
            Commands.setCarDateCommand()[5] = (byte) (day & 0xff);
            Commands.setCarDateCommand()[6] = (byte) (month & 0xff);
            Commands.setCarDateCommand()[7] = (byte) ((year >> 8) & 0xff);
            Commands.setCarDateCommand()[8] = (byte) (year & 0xff);
            ArrayList<EcuResponse> ret = getAdapter().sendCommand(Commands.setCarDateCommand(), 3000);
            // An empty list or a failed first response returns ERROR_UNKNOWN with no data, and the
            // writes after it are skipped; any write already sent stays in effect.
            if (ret.size() == 0 || ret.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        if (typ == Cu.ServiceType.SI_DATE || typ == Cu.ServiceType.SI_ALL) {
            // The same calendar is reused for remoteDate; only the day, month and year are taken
            // from it, so the hour, minute and second are not part of this write.
            calendar.setTime(remoteDate);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            Commands.setDateCommand()[2] = (byte) (day & 0xff);
            Commands.setDateCommand()[3] = (byte) (month & 0xff);
            Commands.setDateCommand()[4] = (byte) ((year >> 8) & 0xff);
            Commands.setDateCommand()[5] = (byte) (year & 0xff);
            ArrayList<EcuResponse> ret = getAdapter().sendCommand(Commands.setDateCommand(), 3000);
            if (ret.size() == 0 || ret.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        if (typ == Cu.ServiceType.SI_MILEAGE || typ == Cu.ServiceType.SI_ALL) {
            // Only the low 16 bits are sent, high byte first: 1500 (0x05DC) goes out as 0x05,
            // 0xDC.
            Commands.setMileageCommand()[2] = (byte) ((mileage >> 8) & 0xff);
            Commands.setMileageCommand()[3] = (byte) (mileage & 0xff);
            ArrayList<EcuResponse> ret = getAdapter().sendCommand(Commands.setMileageCommand(), 3000);
            if (ret.size() == 0 || ret.get(0).isFailed()) {
                return new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]);
            }
        }
        // Also returned when the type matched none of the three branches and nothing was sent.
        return new EcuResponse(EcuResponse.ErrorType.ERROR_OK, new byte[0]);
    }



    /**
     * daten must hold at least one element, because get(0) is called before any check. A first
     * response shorter than 10 bytes gives an empty list, since index 9 is the highest index read.
     */
    @Override
    protected ArrayList filterList(int group, ArrayList daten) {
        ArrayList result = new ArrayList();
        if (((EcuResponse)daten.get(0)).getData().length < 10) return result;
        ScaledValue value1 = new ScaledValue(0, "", "", "-", "unsigned int", "-", 1.0, 1.0, 0.0);
        // The mask reads each byte as unsigned, 0 to 255, before scaling; byte 5 feeds entry 0,
        // byte 8 the battery voltage entry and byte 9 the speed entry.
        value1.formatValue(((EcuResponse)daten.get(0)).getData()[5] & 0xff);
        result.add(value1);
        ScaledValue value2 = new ScaledValue(1, "Batteriespannung", "Volt", "-", "unsigned char", "-", 1.0, 10.0, 0.0);
        value2.formatValue(((EcuResponse)daten.get(0)).getData()[8] & 0xff);
        result.add(value2);
        ScaledValue value3 = new ScaledValue(2, "Geschwindigkeit", "", "-", "unsigned char", "-", 2.0, 1.0, 0.0);
        value3.formatValue(((EcuResponse)daten.get(0)).getData()[9] & 0xff);
        result.add(value3);
        return result;
    }

    /**
     * Returns five categories in a fixed order, from identification to coding.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList result = new ArrayList();
        result.add(FunctionCategory.CF_IDENTIFICATION);
        result.add(FunctionCategory.CF_DTCREAD);
        result.add(FunctionCategory.CF_DTCCLEAR);
        result.add(FunctionCategory.CF_SERVICE);
        result.add(FunctionCategory.CF_CODING);
        return result;
    }
}
