/*
 * Builds the communications settings screen from an XML resource, removes keys listed in a
 * string-array resource, and enables the Wi-Fi or Bluetooth category only for the matching
 * connection type. On start, the OBD adapter preference shows the stored adapter name and address.
 * Tapping it opens a device list activity with request code 1000. The chosen device returns
 * through onActivityResult, which saves name and address and updates the summary.
 * onCreatePreferences inflates the preferences that onStart later looks up and attaches listeners
 * to.
 */
package de.lorbetor.preferences.fragments

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import de.lorbetor.preferences.ArrayResources
import de.lorbetor.preferences.BluetoothDeviceListActivity
import de.lorbetor.preferences.DrawableResources
import de.lorbetor.preferences.StringResources
import de.lorbetor.preferences.XmlResources

class SettingsCommunicationsFragment : PreferenceFragmentCompat() {
    /**
     * Enables at most one category. "COMM_WIFI" enables Wi-Fi and disables Bluetooth, "COMM_BT"
     * does the reverse, and any other value, including an empty one, disables both.
     */
    private fun changeEnabledState(value: String) {
        val prefWifi: Preference? = findPreference("opt_cat_wifi")
        val prefBluetooth: Preference? = findPreference("opt_cat_bt")
        prefWifi?.isEnabled = value == "COMM_WIFI"
        prefBluetooth?.isEnabled = value == "COMM_BT"
    }

    private fun removeHiddenPreferences() {
        // Each entry is a preference key. Removal searches the whole preference tree, so keys
        // nested inside categories are removed too.
        val hiddenPreferences = resources.getStringArray(ArrayResources.hidden_preferences)
        if (hiddenPreferences.isEmpty()) {
            return
        }
        for (n in hiddenPreferences) {
            preferenceManager.preferenceScreen.removePreferenceRecursively(n)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 1000 is handled, the code the adapter click listener starts with. The
        // result code is not checked.
        if (requestCode == 1000 && intent != null) {
            val extras = intent.extras
            val prefOBDAdapter: Preference? = findPreference("opt_bt_obd_adapter_address")
            prefOBDAdapter?.let { preference ->
                preference.summary = extras!!.get(BluetoothDeviceListActivity.EXTRA_NAME) as String?
                preference.icon = null
                // Name and address are both stored so onStart can rebuild the "name (address)"
                // summary the next time the screen starts.
                val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                editor.putString(
                    "opt_bt_obd_adapter_name",
                    extras[BluetoothDeviceListActivity.EXTRA_NAME] as String?
                )
                editor.putString(
                    "opt_bt_obd_adapter_address",
                    extras[BluetoothDeviceListActivity.EXTRA_ADDRESS] as String?
                )
                editor.apply()
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(XmlResources.fragmented_preferences_communication, rootKey)
        removeHiddenPreferences()
    }

    override fun onStart() {
        super.onStart()
        val prefBTAdapter: Preference? = findPreference("opt_bt_obd_adapter_address")
        prefBTAdapter?.let { preference ->
            val sharedPreferences = preferenceManager.sharedPreferences
            val adapterAddress = sharedPreferences.getString("opt_bt_obd_adapter_address", "")
            val adapterName = sharedPreferences.getString(
                "opt_bt_obd_adapter_name",
                getString(StringResources.toast_select_bt_device)
            )
            // With no stored address, the summary shows the stored name, or the select-device
            // prompt if none is stored, plus a warning icon. Otherwise, name "OBDII" with address
            // "00:11" gives "OBDII (00:11)".
            if (adapterAddress == "") {
                preference.summary = adapterName
                preference.setIcon(DrawableResources.ic_warning_white_24dp)
            } else {
                preference.summary = "$adapterName ($adapterAddress)"
            }
            preference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(p: Preference): Boolean {
                    val intent: Intent = Intent(
                        activity,
                        BluetoothDeviceListActivity::class.java
                    )
                    startActivityForResult(intent, 1000)
                    p.setIntent(intent)
                    return true
                }
            }
        }
        val prefType: Preference? = findPreference("opt_comm_type")
        // Returning true lets the new type be saved while the categories update at once.
        prefType?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                changeEnabledState(newValue as String)
                return true
            }
        }
        // Applies the stored type at start so category state is right before any change. With no
        // stored value, both categories stay disabled.
        if (prefType != null) {
            changeEnabledState(prefType.sharedPreferences.getString("opt_comm_type", ""))
        }
    }
}
