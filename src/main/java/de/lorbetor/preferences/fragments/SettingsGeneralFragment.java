/*
 * Shows the general preferences from their XML resource and then strips each preference whose key
 * appears in the hidden_preferences string array.
 */
package de.lorbetor.preferences.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import de.lorbetor.preferences.ArrayResources;
import de.lorbetor.preferences.XmlResources;

public final class SettingsGeneralFragment extends PreferenceFragmentCompat {
  /**
   * Searches the whole preference screen tree for each key, so a hidden key nested inside a
   * category is removed too; an empty array leaves the screen unchanged.
   */
  private final void removeHiddenPreferences() {
    String[] hiddenKeys = this.getResources().getStringArray(ArrayResources.hidden_preferences);
    if (!(hiddenKeys.length == 0)) {
      int count = hiddenKeys.length;

      for (int index = 0; index < count; ++index) {
        String ho = hiddenKeys[index];
        PreferenceManager preferenceManager = this.getPreferenceManager();
        preferenceManager.getPreferenceScreen()
            .removePreferenceRecursively(ho);
      }
    }

  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    this.setPreferencesFromResource(XmlResources.fragmented_preferences_general, rootKey);
    // Must follow setPreferencesFromResource, since removal needs the preference screen that the
    // call builds.
    this.removeHiddenPreferences();
  }
}
