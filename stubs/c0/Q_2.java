package c0;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;

/** Stand-in for androidx.compose.ui.graphics.AndroidPaint_androidKt under its renamed name: {@code a} is Paint(). */
public final class Q_2 {
    private Q_2() {
    }

    public static D1_2 a() {
        return new D1_2(AndroidPaint_androidKt.Paint());
    }
}
