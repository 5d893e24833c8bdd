package t0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Stand-in for androidx.compose.ui.res.StringResources_androidKt under the half-renamed name t0.StringResources: {@code a} is stringResource. */
public final class StringResources {
    private StringResources() {
    }

    public static String a(int id, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }
}
