package standin;

/**
 * Stand-in for the motorcycle behind the OBD adapter: its battery and its control units, each
 * found by its diagnostic address. A control unit answers the requests of its protocol from its
 * own state.
 */
public class Bike {
    /** How a request reached the bike. */
    public enum Link {
        /** KWP2000 over the K-line, format byte 0x81/0x80 (BMW_BIKE_KWP, _KWA, _KWA2, Suzuki). */
        KWP,
        /** The FTE work session (BMW_BIKE_FTE_WORK): frames without a header. */
        FTE,
        /** UDS over CAN with extended addressing (BMW_BIKE_UDS). */
        UDS
    }

    /** A control unit of the bike. */
    public interface ControlUnit {
        /** The answer to one request, or null when the unit stays silent. */
        byte[] answer(Link link, byte[] request);
    }

    private final java.util.Map<Integer, ControlUnit> units = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile double batteryVoltage = 12.6;

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double volts) {
        this.batteryVoltage = volts;
    }

    public void addUnit(int address, ControlUnit unit) {
        units.put(address, unit);
    }

    public ControlUnit getUnit(int address) {
        return units.get(address);
    }

    /** The answer of the unit at address, or null when there is none or it stays silent. */
    public byte[] answer(Link link, int address, byte[] request) {
        ControlUnit unit = units.get(address);
        return unit == null ? null : unit.answer(link, request);
    }
}
