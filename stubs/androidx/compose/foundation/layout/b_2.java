package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;

/** Stand-in for androidx.compose.foundation.layout.BoxKt under its renamed name: {@code g} is rememberBoxMeasurePolicy. */
public final class b_2 {
    private b_2() {
    }

    public static o0.G_2 g(Alignment alignment, boolean propagateMinConstraints, K.m_2 composer, int changed) {
        return new o0.G_2(BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed));
    }
}
