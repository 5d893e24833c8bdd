/*
 * Shows the general settings screen from an XML resource, then removes each preference whose key
 * is listed in the hidden-preferences string array. Removal searches nested groups, so a listed
 * key hides the item at any depth.
 */
package de.lorbetor.rallemex.gui.preferences;

import R3.ArrayResources;
import R3.XmlResources;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsGeneralFragment extends PreferenceFragmentCompat {
    public static final int $stable = 0;

    private final void removeHiddenPreferences() {
        String[] keys = this.getResources().getStringArray(ArrayResources.hiddenPreferences);
        Intrinsics.checkNotNullExpressionValue(keys, "getStringArray(...)");
        // With an empty array nothing is looked up or removed.
        if (!(keys.length == 0 ? true : false)) {
            int count = keys.length;

            for (int i = 0; i < count; ++i) {
                String key = keys[i];
                this.getPreferenceManager().getPreferenceScreen().removePreferenceRecursively(key);
            }
        }

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(XmlResources.settingsGeneral, rootKey);
        // Runs after the screen is inflated, since removal works on the screen that
        // setPreferencesFromResource just created.
        this.removeHiddenPreferences();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.findPreference("opt_design_theme");
    }
}
