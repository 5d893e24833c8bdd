package w;

import androidx.compose.foundation.layout.RowScopeInstance;

/** Stand-in for androidx.compose.foundation.layout.RowScopeInstance under its renamed name: {@code a} is the instance. */
public final class H_2 extends G_2 {
    public static final H_2 a = new H_2();

    private H_2() {
        super(RowScopeInstance.INSTANCE);
    }
}
