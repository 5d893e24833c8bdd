package standin;

import java.util.List;

/**
 * A stand-in UDS ABS unit (ATE I-ABS): besides the common UDS answers it runs the pump and valve
 * test through I/O control. E0 DA 03 01 starts the pump, E0 DA 03 00 stops it; E0 DB 03 sets
 * the valves' pattern (bytes 5 to 7 the valve currents), accepted only while the pump runs.
 * Both are refused outside a diagnostic session.
 */
public class AbsUnit extends UdsUnit {
    private boolean pumpRunning;
    private int starts;
    private int stops;
    /** When each valve step (a pattern with any valve open) arrived, in milliseconds. */
    private final List<Long> steps = new java.util.ArrayList<>();

    public AbsUnit(int code) {
        super(code);
    }

    public synchronized boolean isPumpRunning() {
        return pumpRunning;
    }

    /** How often the pump was started from standstill, and stopped while it ran. */
    public synchronized int getStarts() {
        return starts;
    }

    public synchronized int getStops() {
        return stops;
    }

    public synchronized List<Long> getSteps() {
        return new java.util.ArrayList<>(steps);
    }

    @Override
    protected byte[] ioControl(byte[] request) {
        int did = request.length < 4 ? 0 : ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        if (did != 0xE0DA && did != 0xE0DB) return super.ioControl(request);
        if ((request[3] & 0xFF) != 0x03 || request.length < (did == 0xE0DA ? 5 : 11)) return negative(0x2F, 0x13);
        if (session == 1) return negative(0x2F, 0x7F);
        if (did == 0xE0DA) {
            boolean on = request[4] != 0;
            if (on && !pumpRunning) starts++;
            if (!on && pumpRunning) stops++;
            pumpRunning = on;
        } else {
            if (!pumpRunning) return negative(0x2F, 0x24);
            if (request[5] != 0 || request[6] != 0 || request[7] != 0) steps.add(System.currentTimeMillis());
        }
        return super.ioControl(request);
    }
}
