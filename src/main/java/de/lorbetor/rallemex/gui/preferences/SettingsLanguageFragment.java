/*
 * Shows the language settings screen from an XML resource and then removes every preference whose
 * key is in the hidden-preferences array. The removal walks nested groups, so hidden keys are
 * dropped at any depth of the screen.
 */
package de.lorbetor.rallemex.gui.preferences;

import R3.ArrayResources;
import R3.XmlResources;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLanguageFragment extends PreferenceFragmentCompat {
    public static final int $stable = 0;

    private final void removeHiddenPreferences() {
        String[] keys = this.getResources().getStringArray(ArrayResources.hiddenPreferences);
        Intrinsics.checkNotNullExpressionValue(keys, "getStringArray(...)");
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
        this.setPreferencesFromResource(XmlResources.settingsLanguage, rootKey);
        // Must follow inflation so the preference screen exists when hidden keys are removed.
        this.removeHiddenPreferences();
    }
}
