package I0;

import androidx.compose.ui.unit.TextUnit;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx.compose.ui.unit.TextUnit under its renamed name, on packed values:
 * {@code e} is equals, {@code i} hashCode and {@code j} toString of the boxed unit.
 */
public final class x_2 {
    /** TextUnit's box-impl, which javac cannot name. */
    private static final Method BOX;

    static {
        try {
            BOX = TextUnit.class.getMethod("box-impl", long.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private x_2() {
    }

    private static Object box(long packed) {
        try {
            return BOX.invoke(null, packed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean e(long a, long b) {
        return box(a).equals(box(b));
    }

    public static int i(long packed) {
        return box(packed).hashCode();
    }

    public static String j(long packed) {
        return box(packed).toString();
    }
}
