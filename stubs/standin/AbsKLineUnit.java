package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in K-line ABS unit (Bosch ABS of the K25): besides the common KWP answers it drives its
 * pump (output 22) and valves (outputs 30 to 3A) through 30 01 07 00 v1 v2 00 output, where a
 * value other than 0 switches the output on; only in the actuator mode (10 87). Its live data
 * show them: 21 01 the valve relay (on in the actuator mode), valves and pump as bits and the
 * safety lamp mode (1, or 2 with faults stored), 21 02 the front brake light switch (released),
 * 21 03 the voltages of the valve relay, the battery and the pump in 0.08 V, 21 04 the front and
 * rear wheel speeds of the standing bike.
 */
public class AbsKLineUnit extends KLineUnit {
    private static final int PUMP = 0x22;
    /** The bits of the front inlet, front outlet, rear inlet and rear outlet valve and the pump in 21 01. */
    private static final int[][] OUTPUT_BITS = {{0x30, 38}, {0x32, 39}, {0x38, 36}, {0x3A, 37}, {PUMP, 46}};
    private final Bike bike;
    /** The value each output was last set to, by output. */
    private final Map<Integer, Integer> outputs = new ConcurrentHashMap<>();
    private int pumpStarts;

    public AbsKLineUnit(int code, Bike bike) {
        super(code);
        this.bike = bike;
    }

    public boolean isOn(int output) {
        return outputs.getOrDefault(output, 0) != 0;
    }

    /** How often the pump was switched on from standstill. */
    public synchronized int getPumpStarts() {
        return pumpStarts;
    }

    @Override
    protected byte[] ioControl(byte[] request) {
        if (request.length != 8 || (request[2] & 0xFF) != 0x07) return super.ioControl(request);
        if (mode != 0x87) return negative(0x30, 0x80);
        int output = request[7] & 0xFF;
        int value = ((request[4] & 0xFF) << 8) | (request[5] & 0xFF);
        byte[] answer = super.ioControl(request);
        if ((answer[0] & 0xFF) == 0x70) {
            if (output == PUMP && value != 0 && !isOn(PUMP)) pumpStarts++;
            outputs.put(output, value);
        }
        return answer;
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length != 2) return super.readLocal(request);
        boolean relay = mode == 0x87;
        int volts = (int) Math.round(bike.getBatteryVoltage() / 0.08);
        switch (request[1]) {
            case 0x01:
                byte[] answer = bytes(0x61, 0x01, (relay ? 1 : 0) | (faults.isEmpty() ? 1 : 2) << 3, 0, 0, 0);
                for (int[] output : OUTPUT_BITS) {
                    if (isOn(output[0])) answer[output[1] / 8] |= (byte) (1 << (output[1] % 8));
                }
                return answer;
            case 0x02:
                return bytes(0x61, 0x02, 0, 0, 0, 0, 1);
            case 0x03:
                return bytes(0x61, 0x03, relay ? volts : 0, volts, isOn(PUMP) ? volts : 0);
            case 0x04:
                return bytes(0x61, 0x04, 0, 0, 0, 0);
            default:
                return super.readLocal(request);
        }
    }
}
