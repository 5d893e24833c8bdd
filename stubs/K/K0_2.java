package K;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stand-in for androidx.compose.runtime.RecomposeScopeImplKt under its renamed name: {@code a} is updateChangedFlags. */
public final class K0_2 {
    private K0_2() {
    }

    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
