package Z;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;

/** Stand-in for androidx.compose.ui.draw.RotateKt under its renamed name: {@code a} is rotate. */
public final class j_2 {
    private j_2() {
    }

    public static W.h_2 a(Modifier modifier, float degrees) {
        return new W.h_2(RotateKt.rotate(modifier, degrees));
    }
}
