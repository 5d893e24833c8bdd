/*
 * Formats a byte array as text by passing it, with fixed arguments and a per-byte formatter, to
 * k_2.M; a null array throws before any formatting.
 */
package util.hex;

import app.util.arrays.k_2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class HexFormatter {
    public static final String toHexString(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        return k_2.M(bytes, " ", "0x", null, 0, null, value -> {
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            // %02X on a Byte prints its unsigned two-digit form, so -10 becomes "F6" and 5 becomes
            // "05".
            String upper = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) value).byteValue())}, 1));
            Intrinsics.checkNotNullExpressionValue(upper, "format(...)");
            return upper;
        }, 28, null);
    }
}
