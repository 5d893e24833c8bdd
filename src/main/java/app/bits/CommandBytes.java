package app.bits;

/**
 * Request bytes from int values; the same as {@link Bytes#of}.
 */
public final class CommandBytes {

    private CommandBytes() {
    }

    public static byte[] of(int... values) {
        return Bytes.of(values);
    }
}
