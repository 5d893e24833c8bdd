package de.lorbetor.rallemex.gui.preferences;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings › General and › Language store the keys that AppSettings and App read at the start.
 * Later reached through drawer row 0 and the settings root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {

    private String choose(PreferenceFragmentCompat screen, String key, int row) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        return PreferenceManager.getDefaultSharedPreferences(host).getString(key, "");
    }

    @Test
    public void themeAndLanguageAreStoredUnderTheirKeys() {
        assertEquals("design_dark", choose(new SettingsGeneralFragment(), "opt_design_theme", 2));
        assertEquals("de", choose(new SettingsLanguageFragment(), "opt_language_selected", 2));
    }
}
