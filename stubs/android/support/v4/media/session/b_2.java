package android.support.v4.media.session;

/**
 * Stand-in for the shrinker's leftover cast helper under its renamed name: {@code a(value)} stood
 * for a cast whose result was dropped and whose target type is gone, so any value passes.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Object value) {
    }
}
