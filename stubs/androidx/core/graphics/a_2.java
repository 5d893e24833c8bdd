package androidx.core.graphics;

/** Stand-in for androidx.core.graphics.ColorUtils under its renamed name: {@code k} is setAlphaComponent. */
public final class a_2 {
    private a_2() {
    }

    public static int k(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
