package standin;

import java.nio.charset.StandardCharsets;

/**
 * A stand-in KWP2000 control unit that holds coding: its identification string (1A 90), its
 * variant (1A 91, which with its address picks the unit's coding table), its coding timings
 * (22 10 01) and its coding blocks, read with 22 and written with 2E by block identifier.
 */
public class KLineCodingUnit extends KLineUnit {
    public KLineCodingUnit(int code, String vin, int variant) {
        super(code);
        identifications.put(0x90, vin.getBytes(StandardCharsets.US_ASCII));
        identifications.put(0x91, new byte[]{(byte) variant});
        commonIds.put(0x1001, new byte[]{0x00, 0x00, 0x00});
    }

    /** Puts the data of a coding block, as the unit holds it under its identifier. */
    public KLineCodingUnit withBlock(int identifier, int... data) {
        commonIds.put(identifier, bytes(data));
        return this;
    }
}
