/*
 * Decides how a CarSelectorFragment gets read access to external storage before picking an image.
 * If c_2.b passes for the activity, it picks at once. If c_2.e passes for the fragment, it hands a
 * WeakPermissionRequest to onPermissionDenied, which later proceeds or cancels. Otherwise it asks
 * for the permission directly.
 */
package app.battery;

import O4.c_2;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class StoragePermissionKt {

    /**
     * This is the single permission involved, and WeakPermissionRequest.proceed reuses the same
     * array.
     */
    private static final String[] requiredPermissions = {"android.permission.READ_EXTERNAL_STORAGE"};

    public static final String[] getRequiredPermissions() {
        return requiredPermissions;
    }

    public static final void requestStoragePermission(CarSelectorFragment carSelectorFragment) {
        Intrinsics.checkNotNullParameter(carSelectorFragment, "<this>");

        FragmentActivity requiredActivity = carSelectorFragment.requireActivity();
        String[] permissions = getRequiredPermissions();
        // Arrays.copyOf hands each check its own copy, so the shared static array cannot be
        // changed through these calls.
        if(c_2.b(requiredActivity, Arrays.copyOf(permissions, permissions.length))) {
            carSelectorFragment.pickImage();
        } else if(c_2.e(carSelectorFragment, Arrays.copyOf(permissions, permissions.length))) {
            carSelectorFragment.onPermissionDenied(new WeakPermissionRequest(carSelectorFragment));
        } else {
            // Request code 0 matches the one WeakPermissionRequest.proceed uses, so both paths
            // report their result under one code.
            carSelectorFragment.requestPermissions(getRequiredPermissions(), 0);
        }
    }
}
