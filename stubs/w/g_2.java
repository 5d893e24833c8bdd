package w;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Modifier;

/** Stand-in for androidx.compose.foundation.layout.ColumnScope's defaults under its renamed name: {@code a} is weight with its default mask. */
public final class g_2 {
    private g_2() {
    }

    public static W.h_2 a(ColumnScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return new W.h_2(scope.weight(modifier, weight, (mask & 2) != 0 || fill));
    }
}
