/*
 * Reads and writes app preferences through one static SharedPreferences, taken from the app
 * context when the class loads. Each getter reads one key. It falls back to a fixed default when
 * prefs is null, and the String getters also map a null result to that default. The three support
 * flags return true without reading prefs in debug builds. Field initialisers run in textual order
 * before the static block, so prefs is already set when the block reads the design theme.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import de.lorbetor.rallemex.App;

import R3.ArrayResources;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * Read once at class load and never refreshed afterwards.
     */
    private static final boolean debugBuild = App.Companion.isDebug();
    /**
     * Must be initialised before the static block reads the theme. Every accessor null-checks it
     * and uses its default when it is null.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.Companion.getContext());

    // Applies the saved design theme as the default night mode (2 = dark, 1 = light, -1 = follow system)
    static {
        String theme = INSTANCE.getDesignTheme();
        // For example, a stored "design_light" yields 1, while the default "opt_design_theme"
        // matches neither name and yields -1.
        AppCompatDelegate.setDefaultNightMode("design_dark".equals(theme) ? 2 : "design_light".equals(theme) ? 1 : -1);
    }

    private AppSettings() {
    }

    public static final String getBtAdapterAddress() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_bt_obd_adapter_address", "") : null;
        return string == null ? "" : string;
    }

    public static final String getBtAdapterName() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_bt_obd_adapter_name", "UNKNOWN BT ADAPTER") : null;
        return string == null ? "UNKNOWN BT ADAPTER" : string;
    }

    public static final String getBtConnectionType() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_bt_con_type", "bt0") : null;
        return string == null ? "bt0" : string;
    }

    public static final String getBmwVersion() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_version_bmw", "") : null;
        return string == null ? "" : string;
    }

    public static final String getCommType() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_comm_type", "COMM_BT") : null;
        return string == null ? "COMM_BT" : string;
    }

    public static final String getDesignTheme() {
        SharedPreferences sharedPreferences = prefs;
        // The default is the key name itself, which matches no theme value, so an unset theme
        // makes the static block choose -1.
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_design_theme", "opt_design_theme") : null;
        return string == null ? "opt_design_theme" : string;
    }

    public static final String getLanguage() {
        // The language array is loaded from resources on every call, before prefs is read. An
        // empty array throws ArrayIndexOutOfBoundsException here even when a language is stored.
        String[] stringArray = App.Companion.getContext().getResources().getStringArray(ArrayResources.languages);
        String str = stringArray[0];
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_language_selected", str) : null;
        return string == null ? str : string;
    }

    public static final String getWifiAdapterIp() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_wifi_obd_adapter_ip", "192.168.0.10") : null;
        return string == null ? "192.168.0.10" : string;
    }

    public static final String getWifiAdapterPort() {
        SharedPreferences sharedPreferences = prefs;
        // The port is kept as a String. Callers must parse it, and a non-numeric stored value is
        // returned unchanged.
        String string = sharedPreferences != null ? sharedPreferences.getString("opt_wifi_obd_adapter_port", "35000") : null;
        return string == null ? "35000" : string;
    }

    public static final boolean isAtrvActive() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("opt_atrv_active", true);
        }
        return true;
    }

    /**
     * Defaults to false, so unset or null prefs report the disclaimer as not accepted.
     */
    public static final boolean isDisclaimerAccepted() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("opt_disclaimer_accepted", false);
        }
        return false;
    }

    public static final boolean isSupportCbData() {
        // Debug builds force this flag on. The next two flags follow the same pattern.
        if (debugBuild) {
            return true;
        }
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("opt_support_cb_data", true);
        }
        return true;
    }

    public static final boolean isSupportCbErrors() {
        if (debugBuild) {
            return true;
        }
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("opt_support_cb_errors", true);
        }
        return true;
    }

    public static final boolean isSupportCbRuntime() {
        if (debugBuild) {
            return true;
        }
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("opt_support_cb_runtime", true);
        }
        return true;
    }

    public static final void setBmwVersion(String value) {
        SharedPreferences sharedPreferences = prefs;
        // apply() updates the in-memory preferences at once and persists to disk asynchronously,
        // so the getter sees the new value immediately.
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit == null) {
            return;
        }
        // A null value removes the key, after which the getter returns its empty default.
        edit.putString("opt_version_bmw", value).apply();
    }

    public static final void setDisclaimerAccepted(boolean accepted) {
        SharedPreferences sharedPreferences = prefs;
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit == null) {
            return;
        }
        edit.putBoolean("opt_disclaimer_accepted", accepted).apply();
    }
}
