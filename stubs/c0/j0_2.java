package c0;

import androidx.compose.ui.graphics.Canvas;

/** Stand-in for androidx.compose.ui.graphics.Canvas under its renamed name, holding the real canvas: {@code p} drawPath, {@code j} save, {@code i} restore. */
public final class j0_2 {
    final Canvas canvas;

    public j0_2(Canvas canvas) {
        this.canvas = canvas;
    }

    public void p(G1_2 path, D1_2 paint) {
        canvas.drawPath(path.path, paint.paint);
    }

    public void j() {
        canvas.save();
    }

    public void i() {
        canvas.restore();
    }
}
