package w;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

/** Stand-in for androidx.compose.foundation.layout.SpacerKt under its renamed name: {@code a} is Spacer. */
public final class J_2 {
    private J_2() {
    }

    public static void a(Modifier modifier, K.m_2 composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
