package w;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** Stand-in for androidx.compose.foundation.layout.RowKt under its renamed name: {@code a} is rowMeasurePolicy. */
public final class E_2 {
    private E_2() {
    }

    public static o0.G_2 a(Arrangement.Horizontal horizontal, Alignment.Vertical vertical, K.m_2 composer, int changed) {
        return new o0.G_2(RowKt.rowMeasurePolicy(horizontal, vertical, composer, changed));
    }
}
