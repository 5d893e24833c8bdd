package app.bits;

/**
 * Request bytes from int values; the same as {@link Bytes#of}.
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    public static byte[] build(int... values) {
        return Bytes.of(values);
    }
}
