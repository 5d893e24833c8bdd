/*
 * Lets a permission prompt continue or abort the storage request without keeping the fragment
 * alive. The fragment is held only weakly. cancel shows a toast and proceed re-requests the
 * permission, and both do nothing once the fragment has been collected.
 */
package app.battery;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

final class WeakPermissionRequest
    implements
        PermissionRequest {

    /**
     * A weak reference, so a pending prompt does not keep a destroyed fragment in memory.
     */
    private final WeakReference targetRef;

    public WeakPermissionRequest(CarSelectorFragment target) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.targetRef = new WeakReference(target);
    }

    @Override
    public void cancel() {
        CarSelectorFragment carSelectorFragment = (CarSelectorFragment)targetRef.get();
        if (carSelectorFragment == null) {
            return;
        }
        carSelectorFragment.showToast();
    }

    @Override
    public void proceed() {
        androidx.fragment.app.Fragment fragment = (CarSelectorFragment)this.targetRef.get();
        if (fragment == null) {
            return;
        }
        // Uses the same permissions and request code 0 as StoragePermissionKt, so the result is
        // handled identically.
        fragment.requestPermissions(StoragePermissionKt.getRequiredPermissions(), 0);
    }
}
