/*
 * Guards the fragment's Bluetooth adapter action behind the Bluetooth scan and connect
 * permissions. showBTAdapterWithPermissionCheck either calls showBTAdapter at once or stores a
 * pending request and asks for the permissions, possibly after a rationale. The fragment must
 * forward its permission result to onRequestPermissionsResult, which grants the stored request or
 * reports the denial and then clears it. The pending request lives in a static field, so it is
 * shared by every fragment instance and only one can wait at a time.
 */
package de.lorbetor.rallemex.gui.preferences;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.GrantableRequest;

import androidx.preference.Preference;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCommunicationsFragmentPermissionsDispatcher {

    /**
     * Links requestPermissions to the matching case in onRequestPermissionsResult; the permission
     * request class passes the same literal 2 from proceed().
     */
    private static final int REQUEST_SHOWBTADAPTER = 2;

    // Request waiting for the permission result
    private static GrantableRequest PENDING_SHOWBTADAPTER;

    static final String[] PERMISSION_SHOWBTADAPTER = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};

    public static final void onRequestPermissionsResult(SettingsCommunicationsFragment pSettingsCommunicationsFragment, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(pSettingsCommunicationsFragment, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        switch (requestCode) {
            case REQUEST_SHOWBTADAPTER:
                // When all results are granted, the stored request opens the adapter with its
                // saved preference. When denied and no rationale is expected, the denial is
                // treated as never-ask-again; otherwise it is reported as a plain denial.
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    GrantableRequest pendingRequest = PENDING_SHOWBTADAPTER;
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(pSettingsCommunicationsFragment, Arrays.copyOf(PERMISSION_SHOWBTADAPTER, PERMISSION_SHOWBTADAPTER.length))) {
                    pSettingsCommunicationsFragment.onBluetoothNeverAskAgain();
                } else {
                    pSettingsCommunicationsFragment.onBluetoothDenied();
                }

                // Cleared after every result for this code, granted or not, so a later result
                // cannot replay an old request.
                PENDING_SHOWBTADAPTER = null;
        }
    }

    public static final void showBTAdapterWithPermissionCheck(SettingsCommunicationsFragment pSettingsCommunicationsFragment, Preference pref) {
        Intrinsics.checkNotNullParameter(pSettingsCommunicationsFragment, "<this>");
        Intrinsics.checkNotNullParameter(pref, "pref");
        if (PermissionUtils.hasSelfPermissions(pSettingsCommunicationsFragment.requireActivity(), Arrays.copyOf(PERMISSION_SHOWBTADAPTER, PERMISSION_SHOWBTADAPTER.length))) {
            pSettingsCommunicationsFragment.showBTAdapter(pref);
        } else {
            // Stored before the branch so that both the rationale's proceed or cancel and the
            // later permission result reach this same request.
            PENDING_SHOWBTADAPTER = new SettingsCommunicationsFragmentShowBTAdapterPermissionRequest(pSettingsCommunicationsFragment, pref);
            // If a rationale is expected, the fragment receives the request and continues through
            // proceed() or cancel(); otherwise the system dialog is requested directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(pSettingsCommunicationsFragment, Arrays.copyOf(PERMISSION_SHOWBTADAPTER, PERMISSION_SHOWBTADAPTER.length))) {
                GrantableRequest pendingRequest = PENDING_SHOWBTADAPTER;
                if (pendingRequest != null) {
                    pSettingsCommunicationsFragment.showRationaleForBluetooth(pendingRequest);
                }
            } else {
                pSettingsCommunicationsFragment.requestPermissions(PERMISSION_SHOWBTADAPTER, REQUEST_SHOWBTADAPTER);
            }
        }

    }
}
