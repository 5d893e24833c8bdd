package standin;

/**
 * A stand-in chassis electronics of the K25 on the K-line: besides the common KWP answers its
 * live data give its inputs (21 01: the handlebar switches, none pressed) and its outputs
 * (21 02: the wake-up line, the parking and licence plate lights with the ignition on, the low
 * beam once the engine runs), as bits counted from the fourth byte of the answer.
 */
public class ChassisUnit extends KLineUnit {
    private static final int LOW_BEAM = 3;
    private static final int PARKING_LIGHT = 6;
    private static final int WAKE_UP = 11;
    private static final int LICENCE_PLATE = 16;

    public ChassisUnit(int code) {
        super(code);
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length == 2 && request[1] == 0x01) {
            return bytes(0x61, 0x01, 0, 0, 0, 0);
        }
        if (request.length == 2 && request[1] == 0x02) {
            int outputs = 1 << PARKING_LIGHT | 1 << WAKE_UP | 1 << LICENCE_PLATE | (engineRunning ? 1 << LOW_BEAM : 0);
            return bytes(0x61, 0x02, 0, outputs, outputs >> 8, outputs >> 16, 0);
        }
        return super.readLocal(request);
    }
}
