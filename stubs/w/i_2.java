package w;

import androidx.compose.foundation.layout.ColumnScopeInstance;

/** Stand-in for androidx.compose.foundation.layout.ColumnScopeInstance under its renamed name: {@code a} is the instance. */
public final class i_2 extends h_2 {
    public static final i_2 a = new i_2();

    private i_2() {
        super(ColumnScopeInstance.INSTANCE);
    }
}
