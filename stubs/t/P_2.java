package t;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

/** Stand-in for androidx.compose.foundation.ScrollKt under its renamed name: {@code a} is rememberScrollState. */
public final class P_2 {
    private P_2() {
    }

    public static ScrollState a(int initial, K.m_2 composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, composer, changed, defaults);
    }
}
