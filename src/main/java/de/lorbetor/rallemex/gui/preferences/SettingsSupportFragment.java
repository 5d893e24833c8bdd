/*
 * Shows the support settings screen, drops hidden preferences, and in onStart wires two actions.
 * One sends the log files with a fixed footer text; the other asks for confirmation in a dialog
 * and then clears the log directory. Both look up their preference by key and are skipped when it
 * is absent, for example after being removed as hidden.
 */
package de.lorbetor.rallemex.gui.preferences;

import logging.FileLogger;

import R3.ArrayResources;
import R3.DrawableResources;
import R3.StringIds;
import R3.XmlResources;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSupportFragment extends PreferenceFragmentCompat {
    public static final int $stable = 0;

    private final void removeHiddenPreferences() {
        String[] keys = this.getResources().getStringArray(ArrayResources.hiddenPreferences);
        Intrinsics.checkNotNullExpressionValue(keys, "getStringArray(...)");
        // An empty hidden-preferences array removes nothing.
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
        this.setPreferencesFromResource(XmlResources.settingsSupport, rootKey);
        this.removeHiddenPreferences();
    }

    @Override
    public void onStart() {
        Preference preference;
        super.onStart();
        // Listeners are set on every start, each replacing the one set before, so a restarted
        // fragment still has working handlers bound to itself.
        preference = this.findPreference("opt_support_send_log");
        if (preference != null) {
            preference.setOnPreferenceClickListener(it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The context is taken at click time, so the fragment must still be attached when
                // the preference is tapped.
                FileLogger.sendLogsWithFooter(context, "Send logs by user");
                // Returning true marks the click as handled so no further default handling runs.
                return true;
            });
        }

        preference = this.findPreference("opt_support_delete_log");
        if (preference != null) {
            preference.setOnPreferenceClickListener(it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                // The dialog is built anew on each tap, so repeated taps show separate dialogs.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setTitle(StringIds.deleteLogTitle);
                builder.setMessage(StringIds.deleteLogMessage);
                builder.setIcon(DrawableResources.dialogIcon);
                // Only the positive button clears the log directory, using the context current
                // when the button is pressed.
                builder.setPositiveButton(StringIds.dialogPositive, (di, i) -> {
                    FileLogger logger = FileLogger.INSTANCE;
                    Context context = this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    logger.clearLogDir(context);
                });
                // The negative button does nothing beyond the dialog's own dismissal, so the logs
                // stay untouched.
                builder.setNegativeButton(StringIds.dialogNegative, (d, i) -> {});
                builder.show();
                return true;
            });
        }

    }
}
