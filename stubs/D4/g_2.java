package D4;

import java.util.List;
import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt under its renamed name; the int and Object arguments are the default-mask ones. */
public final class g_2 {
    private g_2() {
    }

    /** removeSuffix */
    public static String Y(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** split$default */
    public static List h0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** isBlank */
    public static boolean k(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace$default for chars */
    public static String p(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.replace(text, oldChar, newChar, (mask & 4) == 0 && ignoreCase);
    }

    /** replace$default for strings */
    public static String q(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /** startsWith$default */
    public static boolean s(String text, String prefix, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
