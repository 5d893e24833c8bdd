package b0;

import androidx.compose.ui.geometry.OffsetKt;

/** Stand-in for androidx.compose.ui.geometry.OffsetKt under its renamed name: {@code a} is Offset(x, y). */
public final class g_2 {
    private g_2() {
    }

    public static long a(float x, float y) {
        return OffsetKt.Offset(x, y);
    }
}
