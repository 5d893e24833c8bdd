package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in Bosch ABS (ABS-N) of the R22 on the KWA2 link. Besides the common K-line answers it
 * drives its valves and pump: 30 01 switches on up to two actuators (FF and the actuator's id at
 * bytes 2 and 4) for a time (ms, low byte first, at byte 6). It counts each actuator's runs and
 * reports them in its first record (21 02: the front inlet and outlet, rear inlet and outlet
 * valve and pump runs); the bleeding (31 01) runs the pump and every valve once and is counted in
 * its second record (21 03: bleedings done). Its live data (21 01) show the actuators that still
 * run and the battery voltage.
 */
public class BoschAbsUnit extends KLineUnit {
    /** Front inlet, front outlet, rear inlet, rear outlet valve and the pump, as 30 01 names them. */
    public static final int[] ACTUATORS = {0x30, 0x32, 0x38, 0x3A, 0x22};
    /** The live data bit of each actuator's control signal, in the order of {@link #ACTUATORS}. */
    private static final int[] LIVE_BITS = {102, 103, 100, 101, 80};
    private final Map<Integer, Integer> runs = new ConcurrentHashMap<>();
    private final Map<Integer, Long> runningUntil = new ConcurrentHashMap<>();
    private final Bike bike;
    private int bleedings;

    /** A unit of the R 1150 GS (R21) on the given bike, whose battery its live data report. */
    public BoschAbsUnit(Bike bike) {
        super(0);
        this.bike = bike;
        byte[] identification = identifications.get(0x80);
        identification[10] = 0x52;
        identification[11] = 0x21;
    }

    /** How often the actuator with this id (see {@link #ACTUATORS}) has been run. */
    public int getRuns(int actuator) {
        return runs.getOrDefault(actuator, 0);
    }

    public synchronized int getBleedings() {
        return bleedings;
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length == 2) {
            switch (request[1]) {
                case 0x01:
                    return liveData();
                case 0x02:
                    return bytes(0x61, 0x02, getRuns(0x30), getRuns(0x32), getRuns(0x38), getRuns(0x3A), getRuns(0x22));
                case 0x03:
                    return bytes(0x61, 0x03, bleedings);
                default:
                    break;
            }
        }
        return super.readLocal(request);
    }

    @Override
    protected byte[] ioControl(byte[] request) {
        if (request.length != 12 || request[1] != 0x01) return super.ioControl(request);
        int time = (request[6] & 0xFF) | ((request[7] & 0xFF) << 8);
        for (int i = 2; i <= 4; i += 2) {
            if ((request[i] & 0xFF) == 0xFF) {
                run(request[i + 1] & 0xFF, time);
            }
        }
        actuatorRequests.add(request.clone());
        return bytes(0x70, 0x01);
    }

    @Override
    protected byte[] routine(byte[] request) {
        if (request.length != 2 || request[1] != 0x01) return super.routine(request);
        for (int actuator : ACTUATORS) {
            run(actuator, 1000);
        }
        bleedings++;
        return bytes(0x71, 0x01);
    }

    private void run(int actuator, int millis) {
        runs.merge(actuator, 1, Integer::sum);
        runningUntil.put(actuator, System.currentTimeMillis() + millis);
    }

    /**
     * 61 01 and 13 bytes: the front and rear wheel speeds (words at bytes 2 and 8, 0.0625 km/h
     * above -1.75) stand at 0, bit n of the data is bit n % 8 of byte n / 8, byte 14 is the
     * battery in 0.07153 V.
     */
    private byte[] liveData() {
        byte[] answer = new byte[15];
        answer[0] = 0x61;
        answer[1] = 0x01;
        answer[3] = 28;
        answer[9] = 28;
        long now = System.currentTimeMillis();
        for (int i = 0; i < ACTUATORS.length; i++) {
            if (runningUntil.getOrDefault(ACTUATORS[i], 0L) > now) {
                answer[LIVE_BITS[i] / 8] |= (byte) (1 << (LIVE_BITS[i] % 8));
            }
        }
        answer[14] = (byte) Math.round(bike.getBatteryVoltage() / 0.07153);
        return answer;
    }
}
