package standin;

/**
 * A stand-in Motronic MA 2.4, the engine unit of the R22 on the KWA link: an engine unit whose
 * live data (21 01) come in the Motronic's 16 bytes.
 */
public class MotronicUnit extends EngineKLineUnit {
    /**
     * Its identification (1A 80) is text: the part number at bytes 2 to 20 of the answer, hardware
     * 22 to 28, software 29 to 38, coding 39 to 48 and serial number 50 to 57; its configuration
     * (21 0A) one byte of flags.
     */
    public MotronicUnit(Bike bike) {
        super(0, bike);
        identifications.put(0x80, String.format("%-19s %-7s%-10s%-10s %-8s", "1 437 640", "1.02", "2.4.113", "0001",
                "10245771").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        localIds.put(0x0A, new byte[]{0x03});
    }

    /**
     * 61 01 and 14 bytes: the battery in 0.08139 V at byte 2, the intake air and coolant sensors'
     * codes (5 V / 256, falling as the sensor warms) at bytes 3 and 4, speed / 50 at byte 8, and
     * while running the injection time / 0.064 ms, ignition angle / 0.3515625, dwell time as
     * (65.536 ms - time) / 0.256 and dwell angle / 0.703125 at bytes 9, 10, 11 and 13.
     */
    @Override
    protected byte[] liveData(int speed, int setpoint, int coolant, int air) {
        byte[] answer = new byte[16];
        answer[0] = 0x61;
        answer[1] = 0x01;
        answer[2] = (byte) Math.round((bike.getBatteryVoltage() + (speed > 0 ? 1.4 : 0)) / 0.08139);
        answer[3] = (byte) Math.round(170 - 2.29 * air);
        answer[4] = (byte) Math.round(217 - 1.9 * coolant);
        answer[8] = (byte) Math.round(speed / 50.0);
        answer[11] = (byte) 0xFF;  // no dwell while stopped
        if (speed > 0) {
            answer[9] = 38;
            answer[10] = 34;
            answer[11] = (byte) 240;
            answer[13] = 57;
        }
        return answer;
    }
}
