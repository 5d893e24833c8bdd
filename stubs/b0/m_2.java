package b0;

import androidx.compose.ui.geometry.SizeKt;

/** Stand-in for androidx.compose.ui.geometry.SizeKt under its renamed name: {@code a} is Size(width, height). */
public final class m_2 {
    private m_2() {
    }

    public static long a(float width, float height) {
        return SizeKt.Size(width, height);
    }
}
