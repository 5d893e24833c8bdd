/*
 * Support settings screen: it loads its XML, removes the keys listed in hidden_preferences, and in
 * onStart attaches click handlers to the send-log and delete-log entries. Sending passes the
 * activity to Logger.sendLogs with a fixed reason text. Deleting first shows a warning dialog
 * whose OK button runs ConfirmDeleteListener and whose Cancel button runs the no-op
 * CancelDeleteListener. Because the handlers are set in onStart, each start sets them again,
 * replacing the previous ones.
 */
package de.lorbetor.preferences.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import de.lorbetor.preferences.ArrayResources;
import de.lorbetor.preferences.DrawableResources;
import de.lorbetor.preferences.StringResources;
import de.lorbetor.preferences.XmlResources;

import lib.common.logging.Logger;

public final class SettingsSupportFragment extends PreferenceFragmentCompat {
  private final void removeHiddenPreferences() {
    // Searches the whole preference screen tree for each key, so a hidden key nested inside a
    // category is removed too; an empty array leaves the screen unchanged.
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
    this.setPreferencesFromResource(XmlResources.fragmented_preferences_support, rootKey);
    this.removeHiddenPreferences();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The preference can be missing, either because it is listed in hidden_preferences or because
    // it is absent from the XML, so each lookup is null-checked.
    Preference preference = this.findPreference("opt_support_send_log");
    if (preference != null) {
      Preference.OnPreferenceClickListener sendLogListener = new Preference.OnPreferenceClickListener() {
        @Override
        public final boolean onPreferenceClick(Preference it) {
          Logger.sendLogs(SettingsSupportFragment.this.getActivity(), "Send logs by user");
          // Returning true reports the click as handled.
          return true;
        }
      };
      preference.setOnPreferenceClickListener(sendLogListener);
    }

    // Reuses the variable for the second lookup, with its own null check.
    preference = this.findPreference("opt_support_delete_log");
    if (preference != null) {
      Preference.OnPreferenceClickListener deleteLogListener = new Preference.OnPreferenceClickListener() {
        @Override
        public final boolean onPreferenceClick(Preference it) {
          Context context = SettingsSupportFragment.this.getActivity();
          AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
          dialogBuilder.setTitle(StringResources.tx_pref_Delete_warning_dialog_title);
          dialogBuilder.setMessage(StringResources.tx_pref_Delete_question);
          dialogBuilder.setIcon(DrawableResources.ic_warning_white_24dp);
          // Only the OK button deletes; the dialog itself deletes nothing until a button is
          // chosen.
          dialogBuilder.setPositiveButton(StringResources.tx_btn_ok, ConfirmDeleteListener.INSTANCE);
          dialogBuilder.setNegativeButton(StringResources.tx_btn_cancel, CancelDeleteListener.INSTANCE);
          dialogBuilder.show();
          return true;
        }
      };
      preference.setOnPreferenceClickListener(deleteLogListener);
    }

  }
}
