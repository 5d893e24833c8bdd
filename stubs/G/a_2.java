package G;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;

/**
 * Stand-in for androidx.compose.material.icons.outlined.InfoKt under its renamed name: {@code a} is
 * Icons.Outlined.Info. The package beside the filled icons' ({@code F}) and the icon set beside
 * Icons.Filled ({@code E.a_2.b_2}) are read as the outlined set; the icon is the info sign that the
 * screen names "Info".
 */
public final class a_2 {
    private a_2() {
    }

    public static g0.c_2 a(E.a_2.b_2 outlined) {
        return new g0.c_2(InfoKt.getInfo(Icons.Outlined.INSTANCE));
    }
}
