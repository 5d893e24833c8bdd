package I;

import androidx.compose.material3.MaterialTheme;

/**
 * Stand-in for androidx.compose.material3.MaterialTheme under its renamed name: {@code a} is the
 * instance, {@code b} its stability, a() colorScheme, c() typography.
 */
public final class C_2 {
    public static final C_2 a = new C_2();
    public static final int b = MaterialTheme.$stable;

    private C_2() {
    }

    public k_2 a(androidx.compose.runtime.Composer composer, int changed) {
        return new k_2(MaterialTheme.INSTANCE.getColorScheme(composer, changed));
    }

    public k0_2 c(androidx.compose.runtime.Composer composer, int changed) {
        return new k0_2(MaterialTheme.INSTANCE.getTypography(composer, changed));
    }
}
