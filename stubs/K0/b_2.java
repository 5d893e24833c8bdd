package K0;

import androidx.compose.ui.util.MathHelpersKt;

/** Stand-in for androidx.compose.ui.util.MathHelpersKt under its renamed name: {@code a} is lerp on floats. */
public final class b_2 {
    private b_2() {
    }

    public static float a(float start, float stop, float fraction) {
        return MathHelpersKt.lerp(start, stop, fraction);
    }
}
