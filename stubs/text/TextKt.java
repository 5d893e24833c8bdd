package text;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt under its renamed name: equalsDefault is equals$default. */
public final class TextKt {
    private TextKt() {
    }

    public static boolean equalsDefault(String a, String b, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.equals(a, b, (mask & 2) == 0 && ignoreCase);
    }
}
