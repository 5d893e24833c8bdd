package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in K-line ABS unit (Bosch ABS of the K25): besides the common KWP answers it drives its
 * pump (output 22) and valves (outputs 30 to 3A) through 30 01 07 00 v1 v2 00 output, where a
 * value other than 0 switches the output on; only in the actuator mode (10 87).
 */
public class AbsKLineUnit extends KLineUnit {
    private static final int PUMP = 0x22;
    /** The value each output was last set to, by output. */
    private final Map<Integer, Integer> outputs = new ConcurrentHashMap<>();
    private int pumpStarts;

    public AbsKLineUnit(int code) {
        super(code);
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
}
