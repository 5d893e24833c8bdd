package O4;

import android.content.Context;
import androidx.fragment.app.Fragment;
import permissions.dispatcher.PermissionUtils;

/**
 * Stand-in for permissions.dispatcher.PermissionUtils under its renamed name: {@code b} is
 * hasSelfPermissions, {@code e} shouldShowRequestPermissionRationale.
 */
public final class c_2 {
    private c_2() {
    }

    public static boolean b(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean e(Fragment fragment, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions);
    }
}
