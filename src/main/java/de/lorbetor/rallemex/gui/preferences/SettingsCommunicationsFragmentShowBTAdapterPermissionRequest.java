/*
 * Carries one deferred showBTAdapter call for a fragment and preference, as stored by the
 * permissions dispatcher. The fragment is held weakly, so proceed, cancel and grant each do
 * nothing once it has been collected. proceed asks for the permissions again with the dispatcher's
 * code, cancel reports a denial, and grant shows the adapter with the saved preference.
 */
package de.lorbetor.rallemex.gui.preferences;

import permissions.dispatcher.GrantableRequest;

import androidx.preference.Preference;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

final class SettingsCommunicationsFragmentShowBTAdapterPermissionRequest implements GrantableRequest {
    /**
     * Weak so that the request, kept in the dispatcher's static field, does not keep the fragment
     * alive.
     */
    private final WeakReference<SettingsCommunicationsFragment> weakTarget;
    /**
     * Held strongly because grant() must pass this exact preference to showBTAdapter.
     */
    private final Preference pref;

    public SettingsCommunicationsFragmentShowBTAdapterPermissionRequest(SettingsCommunicationsFragment target, Preference pref) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.pref = pref;
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        SettingsCommunicationsFragment fragment = weakTarget.get();
        if (fragment == null) {
            return;
        }

        SettingsCommunicationsFragment target = fragment;
        // 2 is the dispatcher's request code for the Bluetooth permissions
        target.requestPermissions(SettingsCommunicationsFragmentPermissionsDispatcher.PERMISSION_SHOWBTADAPTER, 2);
    }

    @Override
    public void cancel() {
        SettingsCommunicationsFragment fragment = weakTarget.get();
        if (fragment == null) {
            return;
        }

        SettingsCommunicationsFragment target = fragment;
        target.onBluetoothDenied();
    }

    @Override
    public void grant() {
        SettingsCommunicationsFragment fragment = weakTarget.get();
        if (fragment == null) {
            return;
        }

        SettingsCommunicationsFragment target = fragment;
        target.showBTAdapter(pref);
    }
}
