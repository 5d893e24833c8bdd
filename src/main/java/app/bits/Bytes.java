package app.bits;

/**
 * Builds a request from int values, each kept to its low byte: of(0x22, 0xF1, 0x50) gives
 * {0x22, 0xF1, 0x50}.
 */
public final class Bytes {

    private Bytes() {
    }

    public static byte[] of(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }
}
