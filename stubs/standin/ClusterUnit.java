package standin;

/**
 * A stand-in UDS instrument cluster: besides what a UdsUnit answers, it keeps the service data
 * under its identifiers (E1 19 odometer, E1 2B the unit's date and time, E1 2C the next service
 * date, E1 2D the distance to the service); a service reset writes them and later reads show the
 * written values. D1 00 holds its configuration: service interval in km and months, fuel reserve
 * warning in tenths of a litre.
 */
public class ClusterUnit extends UdsUnit {
    public static final int ODOMETER = 0xE119;
    public static final int CLOCK = 0xE12B;
    public static final int SERVICE_DATE = 0xE12C;
    public static final int SERVICE_DISTANCE = 0xE12D;
    public static final int CONFIGURATION = 0xD100;

    /** A cluster showing odometer km, service due at the date (day, month, year) or in distance km. */
    public ClusterUnit(int code, int odometer, int day, int month, int year, int distance) {
        super(code);
        dids.put(ODOMETER, bytes(odometer >> 24, odometer >> 16, odometer >> 8, odometer));
        dids.put(CLOCK, bytes(12, 0, 0, day, month, (year - 1) >> 8, (year - 1) & 0xFF));
        dids.put(SERVICE_DATE, bytes(day, month, year >> 8, year & 0xFF));
        dids.put(SERVICE_DISTANCE, bytes(distance >> 8, distance));
        dids.put(CONFIGURATION, bytes(10000 >> 8, 10000 & 0xFF, 12, 40));
    }
}
