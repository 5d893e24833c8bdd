package standin;

/**
 * A stand-in KWP engine unit of the K25: besides the common K-line answers it reports its engine
 * speed and coolant temperature in the values it gives for 22 10 08 (rpm at bytes 10-11 of the
 * answer, coolant at byte 18 as (degrees + 48) / 0.75).
 */
public class EngineKLineUnit extends KLineUnit {
    private int rpm;
    private int coolant = 20;

    public EngineKLineUnit(int code) {
        super(code);
    }

    /** The engine speed and coolant temperature (degrees Celsius) the engine has now. */
    public synchronized void setRunning(int rpm, int coolant) {
        this.rpm = rpm;
        this.coolant = coolant;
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
