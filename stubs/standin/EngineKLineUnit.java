package standin;

/**
 * A stand-in KWP engine unit of the K25: besides the common K-line answers it reports its engine
 * speed and coolant temperature in the values it gives for 22 10 08 (rpm at bytes 10-11 of the
 * answer, coolant at byte 18 as (degrees + 48) / 0.75) and in its live data (21 01), where a
 * running engine's speed wavers around the set speed over time.
 */
public class EngineKLineUnit extends KLineUnit {
    protected final Bike bike;
    private final long started = System.currentTimeMillis();
    private int rpm;
    private int coolant = 20;

    public EngineKLineUnit(int code, Bike bike) {
        super(code);
        this.bike = bike;
    }

    /** The engine speed and coolant temperature (degrees Celsius) the engine has now. */
    public synchronized void setRunning(int rpm, int coolant) {
        this.rpm = rpm;
        this.coolant = coolant;
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length == 2 && request[1] == 0x01) {
            double seconds = (System.currentTimeMillis() - started) / 1000.0;
            int speed = rpm == 0 ? 0 : (int) (rpm + 60 * Math.sin(seconds * 1.7));
            return liveData(speed, rpm, coolant, 20 + (coolant - 20) / 4);
        }
        return super.readLocal(request);
    }

    /**
     * 61 01 and 55 bytes as the BMS-K Compact 2 reads them: speed / 50 at byte 3, coolant and
     * intake air as (degrees + 48) / 0.75 at bytes 4 and 6, the battery (charged while running) in
     * 0.0947 V at byte 9, the idle setpoint / 10 at bytes 21-22, ambient pressure / 5 hPa at byte
     * 25, and while running ignition angle / 0.5 at byte 29 and dwell time / 0.002 ms at 31-32.
     */
    protected byte[] liveData(int speed, int setpoint, int coolant, int air) {
        byte[] answer = new byte[57];
        answer[0] = 0x61;
        answer[1] = 0x01;
        answer[3] = (byte) Math.round(speed / 50.0);
        answer[4] = (byte) Math.round((coolant + 48) / 0.75);
        answer[6] = (byte) Math.round((air + 48) / 0.75);
        answer[9] = (byte) Math.round((bike.getBatteryVoltage() + (speed > 0 ? 1.4 : 0)) / 0.0947);
        answer[21] = (byte) (setpoint / 10 >> 8);
        answer[22] = (byte) (setpoint / 10);
        answer[25] = (byte) (1013 / 5);
        if (speed > 0) {
            answer[29] = 24;
            answer[31] = (byte) (1500 >> 8);
            answer[32] = (byte) 1500;
        }
        return answer;
    }

    @Override
    protected byte[] readCommon(byte[] request) {
        if (request.length == 3 && (request[1] & 0xFF) == 0x10 && (request[2] & 0xFF) == 0x08) {
            byte[] answer = new byte[31];
            answer[0] = 0x62;
            answer[1] = 0x10;
            answer[2] = 0x08;
            answer[10] = (byte) (rpm >> 8);
            answer[11] = (byte) rpm;
            answer[18] = (byte) Math.round((coolant + 48) / 0.75);
            return answer;
        }
        return super.readCommon(request);
    }
}
