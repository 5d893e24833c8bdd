package w0;

import androidx.compose.ui.text.SpanStyleKt;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx.compose.ui.text.SpanStyleKt under its renamed name: {@code f} is
 * lerpTextUnitInheritable on packed text units.
 */
public final class A_2 {
    /** lerpTextUnitInheritable, whose mangled name javac cannot name. */
    private static final Method LERP;

    static {
        try {
            LERP = SpanStyleKt.class.getMethod("lerpTextUnitInheritable-C3pnCVY", long.class, long.class, float.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private A_2() {
    }

    public static long f(long start, long stop, float fraction) {
        try {
            return (Long) LERP.invoke(null, start, stop, fraction);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
