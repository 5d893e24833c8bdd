package permissions;

import android.app.Activity;
import permissions.dispatcher.PermissionUtils;

/**
 * Stand-in for permissions.dispatcher.PermissionUtils under a renamed name: {@code hasPermissions}
 * is hasSelfPermissions, {@code shouldShowRationale} shouldShowRequestPermissionRationale.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean hasPermissions(Activity activity, String... permissions) {
        return PermissionUtils.hasSelfPermissions(activity, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }
}
