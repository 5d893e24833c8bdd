package i4;

import kotlin.collections.ArraysKt;

/** Stand-in for kotlin.collections.ArraysKt under its renamed name: {@code l} is copyOfRange. */
public final class k_2 {
    private k_2() {
    }

    public static byte[] l(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
