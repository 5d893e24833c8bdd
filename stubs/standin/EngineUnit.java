package standin;

/**
 * A stand-in UDS engine control unit: besides what a UdsUnit answers, it computes its live values
 * (identifier 40 0A: engine speed, coolant temperature, battery voltage, throttle angle, intake air
 * temperature) from an idling engine that warms up from the moment the unit was made.
 */
public class EngineUnit extends UdsUnit {
    /** The identifier of the live values. */
    public static final int LIVE_VALUES = 0x400A;

    private final Bike bike;
    private final long started = System.currentTimeMillis();

    public EngineUnit(int code, Bike bike) {
        super(code);
        this.bike = bike;
    }

    @Override
    protected byte[] value(int did) {
        if (did != LIVE_VALUES) {
            return super.value(did);
        }
        double seconds = (System.currentTimeMillis() - started) / 1000.0;
        int rpm = (int) (1150 + 120 * Math.sin(seconds * 1.7) + 7 * (System.nanoTime() % 11));
        int coolant = (int) Math.min(95, 20 + seconds * 2) + 40;
        int volts = (int) Math.round(bike.getBatteryVoltage() * 10 + 16 + 2 * Math.sin(seconds));
        int throttle = (int) (6 + 2 * Math.sin(seconds * 0.9));
        int air = (int) (25 + seconds / 20) + 40;
        return bytes(rpm >> 8, rpm & 0xFF, coolant, volts, throttle, air);
    }
}
