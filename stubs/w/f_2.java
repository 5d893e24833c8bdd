package w;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** Stand-in for androidx.compose.foundation.layout.ColumnKt under its renamed name: {@code a} is columnMeasurePolicy. */
public final class f_2 {
    private f_2() {
    }

    public static o0.G_2 a(Arrangement.Vertical vertical, Alignment.Horizontal horizontal, K.m_2 composer, int changed) {
        return new o0.G_2(ColumnKt.columnMeasurePolicy(vertical, horizontal, composer, changed));
    }
}
