package I;

import androidx.compose.runtime.Composer;

/**
 * Stand-in for androidx.compose.material3.MaterialTheme under the half-renamed name I.AppTheme, as
 * {@link C_2}: {@code a} is the instance, {@code b} its stability, a() colorScheme.
 */
public final class AppTheme {
    public static final AppTheme a = new AppTheme();
    public static final int b = C_2.b;

    private AppTheme() {
    }

    public k_2 a(Composer composer, int changed) {
        return C_2.a.a(composer, changed);
    }
}
