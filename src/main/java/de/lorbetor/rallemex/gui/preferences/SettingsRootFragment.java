/*
 * Shows the top-level settings screen from an XML resource and removes the preferences listed in
 * the hidden-preferences array. When created inside a MainActivity that has a support action bar,
 * it also sets the bar's title to the settings title. The title is set in onCreate, and the hidden
 * keys are removed right after the screen is inflated.
 */
package de.lorbetor.rallemex.gui.preferences;

import R3.ArrayResources;
import R3.StringIds;
import R3.XmlResources;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceFragmentCompat;

import de.lorbetor.rallemex.gui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRootFragment extends PreferenceFragmentCompat {
    public static final int $stable = 0;

    private final void removeHiddenPreferences() {
        String[] keys = this.getResources().getStringArray(ArrayResources.hiddenPreferences);
        Intrinsics.checkNotNullExpressionValue(keys, "getStringArray(...)");
        // An empty array leaves the screen untouched.
        if (!(keys.length == 0 ? true : false)) {
            int count = keys.length;
            for (int i = 0; i < count; ++i) {
                String key = keys[i];
                this.getPreferenceManager().getPreferenceScreen().removePreferenceRecursively(key);
            }
        }
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // The cast requires the host to be a MainActivity, otherwise it throws; a null activity or
        // a missing action bar simply skips setting the title.
        MainActivity activity = (MainActivity) this.getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.settingsTitle);
            }
        }

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(XmlResources.settingsRoot, rootKey);
        this.removeHiddenPreferences();
    }
}
