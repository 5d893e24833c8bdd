package t0;

import androidx.compose.ui.res.StringResources_androidKt;

/** Stand-in for androidx.compose.ui.res.StringResources_androidKt under its renamed name: {@code a} is stringResource. */
public final class c_2 {
    private c_2() {
    }

    public static String a(int id, K.m_2 composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }
}
