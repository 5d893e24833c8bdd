package c0;

import androidx.compose.ui.graphics.Path;

/** Stand-in for androidx.compose.ui.graphics.Path under its renamed name, holding the real path: {@code d} moveTo, {@code m} lineTo. */
public final class G1_2 {
    final Path path;

    G1_2(Path path) {
        this.path = path;
    }

    public void d(float x, float y) {
        path.moveTo(x, y);
    }

    public void m(float x, float y) {
        path.lineTo(x, y);
    }

    public void close() {
        path.close();
    }
}
