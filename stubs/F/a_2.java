package F;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Stand-in for androidx.compose.material.icons.filled.ArrowBackKt under its renamed name: {@code a} is Icons.Filled.ArrowBack. */
public final class a_2 {
    private a_2() {
    }

    public static ImageVector a(E.a_2.a_3 filled) {
        return ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
    }
}
