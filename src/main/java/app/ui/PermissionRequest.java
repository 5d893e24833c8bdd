/*
 * Bluetooth connection request kept while permissions are pending. proceed asks the system with
 * code 1, grant connects, and cancel shows an error. Each of them returns silently once the
 * activity has been collected.
 */
package app.ui;

import permissions.PermissionRationale;

import androidx.core.app.ActivityCompat;

import de.lorbetor.rallemex.gui.activities.MainActivity;

import java.lang.ref.WeakReference;

final class PermissionRequest implements PermissionRationale {

    private final String btAddress;
    private final String btConType;
    /**
     * Held weakly so that the static pending callback in BluetoothPermissions does not keep a
     * finished activity reachable.
     */
    private final WeakReference activityRef;

    public PermissionRequest(MainActivity target, String btAddress, String btConType) {
        this.btAddress = btAddress;
        this.btConType = btConType;
        this.activityRef = new WeakReference(target);
    }

    @Override
    public void proceed() {
        MainActivity activity = (MainActivity) activityRef.get();
        if (activity == null) {
            return;
        } else {
            // Code 1 must match the code that onRequestPermissionsResult checks before it calls
            // grant.
            ActivityCompat.requestPermissions(activity, BluetoothPermissions.getPermissions(), 1);
        }
    }

    @Override
    public void grant() {
        MainActivity activity = (MainActivity) activityRef.get();
        if (activity == null) {
            return;
        } else {
            activity.connectBluetooth(btAddress, btConType);
        }
    }

    @Override
    public void cancel() {
        MainActivity activity = (MainActivity) activityRef.get();
        if (activity == null) {
            return;
        } else {
            activity.showErrorMessage();
        }
    }
}
