package c0;

import androidx.compose.ui.graphics.CanvasKt;

/** Stand-in for androidx.compose.ui.graphics.CanvasKt under its renamed name: {@code b} is rotate(degrees, pivotX, pivotY). */
public final class l0_2 {
    private l0_2() {
    }

    public static void b(j0_2 canvas, float degrees, float pivotX, float pivotY) {
        CanvasKt.rotate(canvas.canvas, degrees, pivotX, pivotY);
    }
}
