package h4;

/** Stand-in for kotlin.UByte under its renamed name: {@code a(b)} is its constructor-impl. */
public final class s_2 {
    private s_2() {
    }

    public static byte a(byte data) {
        return data;
    }
}
