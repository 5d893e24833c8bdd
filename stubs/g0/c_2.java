package g0;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Stand-in for androidx.compose.ui.graphics.vector.ImageVector under its renamed name, holding the real image. */
public final class c_2 {
    public final ImageVector v;

    public c_2(ImageVector v) {
        this.v = v;
    }
}
