package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the motorcycle behind the OBD adapter: its battery and its control units, each
 * found by the link it is reached over and its diagnostic address. A control unit answers the
 * requests of its protocol from its own state.
 */
public class Bike {
    /** How a request reached the bike. */
    public enum Link {
        /** KWP2000 over the K-line, format byte 0x81 or 0x80, tester F1. */
        KWP,
        /** KWP2000 over the K-line, format byte 0x81, tester F3 (also the FTE start). */
        KWA,
        /** KWP2000 over the K-line, format byte 0x80, tester F3. */
        KWA2,
        /** The FTE work session: frames without a header, to the unit the FTE start addressed. */
        FTE,
        /** UDS over CAN with extended addressing. */
        UDS
    }

    /** A control unit of the bike. */
    public interface ControlUnit {
        /** The answer to one request, or null when the unit stays silent. */
        byte[] answer(Link link, byte[] request);
    }

    private final Map<String, ControlUnit> units = new ConcurrentHashMap<>();
    private volatile double batteryVoltage = 12.6;

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double volts) {
        this.batteryVoltage = volts;
    }

    public void addUnit(Link link, int address, ControlUnit unit) {
        units.put(link + "@" + address, unit);
    }

    public ControlUnit getUnit(Link link, int address) {
        return units.get(link + "@" + address);
    }

    /** The answer of the unit at address, or null when there is none or it stays silent. */
    public byte[] answer(Link link, int address, byte[] request) {
        ControlUnit unit = getUnit(link, address);
        return unit == null ? null : unit.answer(link, request);
    }
}
