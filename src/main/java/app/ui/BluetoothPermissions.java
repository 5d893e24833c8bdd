/*
 * Connects to a Bluetooth device once the scan and connect permissions are held. If they are
 * missing, a PermissionRequest is stored, and then the system is asked directly or the activity
 * shows a rationale first. The activity must forward results to onRequestPermissionsResult, which
 * grants the stored request only for code 1.
 */
package app.ui;

import permissions.PermissionHelper;
import permissions.PermissionRationale;
import permissions.dispatcher.PermissionUtils;

import androidx.core.app.ActivityCompat;

import de.lorbetor.rallemex.gui.activities.MainActivity;

import java.util.Arrays;

public abstract class BluetoothPermissions {
    private static final String[] PERMISSIONS = new String[]{
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"
    };

    /**
     * Shared by all callers and replaced on each call that lacks permissions, so only the latest
     * pending connection can be granted.
     */
    private static PermissionRationale pendingCallback;

    public static final String[] getPermissions() {
        return PERMISSIONS;
    }

    public static final void connectOrRequest(MainActivity activity, String btAddress, String btConType) {
        String[] permissions = PERMISSIONS;
        // Copies of the array are passed, so the helper cannot alter PERMISSIONS.
        if (PermissionHelper.hasPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
            activity.connectBluetooth(btAddress, btConType);
            return;
        } else {
            pendingCallback = new PermissionRequest(activity, btAddress, btConType);
            // When a rationale is due, the stored request goes to the activity, whose proceed or
            // cancel later decides whether the system is asked.
            if (!PermissionHelper.shouldShowRationale(activity, Arrays.copyOf(permissions, permissions.length))) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } else {
                PermissionRationale callback = pendingCallback;
                if (callback != null) {
                    activity.requestPermission(callback);
                }
            }
        }
    }

    /** Connects once the user has granted what connectOrRequest asked for with request code 1. */
    public static final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionRationale callback = pendingCallback;
        if (requestCode == 1 && callback != null && PermissionUtils.verifyPermissions(grantResults)) {
            callback.grant();
        }
    }
}
