package standin;

/**
 * A stand-in integral ABS (FTE) of the R22: besides the common K-line answers it reports its four
 * pressure sensors for 21 01 (front wheel, rear wheel, front main and rear main circuit, each a
 * word of bar times 57.28691 at bytes 7 to 14 of the answer). Each sensor reads its own offset
 * plus the pressure the brakes hold now.
 */
public class IntegralAbsUnit extends KLineUnit {
    private static final double SCALE = 57.28691;
    /** Offsets (bar) of the front wheel, rear wheel, front main and rear main sensor. */
    private final double[] offsets = {20, 21, 19, 22};
    private final double[] pressures = new double[4];

    /** Its identification carries the model code of the R 1150 GS (0x5221) at bytes 12 and 13, and 1A 8A its serial number. */
    public IntegralAbsUnit(int code) {
        super(code);
        identifications.get(0x80)[10] = 0x52;
        identifications.get(0x80)[11] = 0x21;
        identifications.put(0x8A, "0473815".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** The pressures (bar) the front brake holds now in its main and its wheel circuit. */
    public synchronized void setFrontPressure(double main, double wheel) {
        pressures[2] = main;
        pressures[0] = wheel;
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length == 2 && request[1] == 0x01) {
            byte[] answer = new byte[15];
            answer[0] = 0x61;
            answer[1] = 0x01;
            for (int i = 0; i < 4; i++) {
                long word = Math.round((offsets[i] + pressures[i]) * SCALE);
                answer[7 + 2 * i] = (byte) (word >> 8);
                answer[8 + 2 * i] = (byte) word;
            }
            return answer;
        }
        return super.readLocal(request);
    }
}
