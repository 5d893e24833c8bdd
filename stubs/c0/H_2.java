package c0;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

/** Stand-in for androidx.compose.ui.graphics.AndroidCanvas_androidKt under its renamed name: {@code d} is nativeCanvas. */
public final class H_2 {
    private H_2() {
    }

    public static android.graphics.Canvas d(j0_2 canvas) {
        return AndroidCanvas_androidKt.getNativeCanvas(canvas.canvas);
    }
}
