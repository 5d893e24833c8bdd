package w;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/** Stand-in for androidx.compose.foundation.layout.RowScope's defaults under its renamed name: {@code a} is weight with its default mask. */
public final class F_2 {
    private F_2() {
    }

    public static W.h_2 a(RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return new W.h_2(scope.weight(modifier, weight, (mask & 2) != 0 || fill));
    }
}
