/*
 * Shows the communication preferences and lets the user choose a Bluetooth OBD adapter.
 * onCreatePreferences loads the XML screen and removes keys listed in a string array; onStart
 * fills the adapter entry from the stored name and address, wires its click handling, and ties the
 * enabled state of the Wi-Fi and Bluetooth categories to opt_comm_type. On Android 12 and later a
 * click first asks to switch Bluetooth on if it is off, otherwise runs the generated permission
 * check for BLUETOOTH_CONNECT before showBTAdapter; older versions call showBTAdapter directly.
 * The device list activity returns with request code 1000, and onActivityResult saves the chosen
 * name and address and updates the entry. The annotated callbacks cover rationale, denial and
 * never-ask-again.
 */
package de.lorbetor.rallemex.gui.preferences

import R3.ArrayResources
import R3.DrawableResources
import R3.StringIds
import R3.ViewIds
import res.XmlResources

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import com.google.android.material.snackbar.Snackbar

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * Einstellungen für die Kommunikation: WLAN und Bluetooth-OBD-Adapter.
 */
@RuntimePermissions
class SettingsCommunicationsFragment : PreferenceFragmentCompat() {
    /**
     * Registered as a property initializer, so it happens during construction as the Activity
     * Result API requires. The callback only reads the result code, so after the enable dialog
     * closes the device list opens only on a later click.
     */
    private val registerForBtResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.resultCode
    }

    /**
     * Exactly one category is enabled for "COMM_WIFI" or "COMM_BT"; any other value, including
     * null or an empty string, disables both.
     */
    private fun changeEnabledState(key: String?) {
        val prefWiFi = findPreference<Preference>("opt_cat_wifi")
        val prefBT = findPreference<Preference>("opt_cat_bt")

        prefWiFi?.let { it.isEnabled = key == "COMM_WIFI" }
        prefBT?.let { it.isEnabled = key == "COMM_BT" }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(XmlResources.preferencesCommunications, rootKey)
        removeHiddenPreferences()
    }

    /**
     * A key absent from the screen is ignored; nested groups are searched as well.
     */
    private fun removeHiddenPreferences() {
        val hiddenKeys = resources.getStringArray(ArrayResources.hiddenPreferences)
        if (hiddenKeys.isNotEmpty()) {
            for (key in hiddenKeys) {
                preferenceManager.preferenceScreen.removePreferenceRecursively(key)
            }
        }
    }

    /**
     * Despite the parameter names, the last two arguments are used as color values, as the call
     * with Color.RED and Color.WHITE shows. The activity must contain a RelativeLayout with
     * rootLayout, otherwise the !! throws.
     */
    private fun showSnackBar(textId: Int, backgroundColorId: Int, textColorId: Int) {
        val content = requireActivity().findViewById<RelativeLayout>(ViewIds.rootLayout)!!
        val snackbar = Snackbar.make(content, textId, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        sbView.setBackgroundColor(backgroundColorId)
        val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        textView.setTextColor(textColorId)
        snackbar.show()
    }

    override fun onStart() {
        super.onStart()

        // BT adapter
        val prefScanner = findPreference<Preference>("opt_bt_obd_adapter_address")
        // Runs on every start, so the title reflects what onActivityResult last saved.
        if (prefScanner != null) {
            val preferences = preferenceManager.sharedPreferences
            val strAddress = preferences?.getString("opt_bt_obd_adapter_address", "")
            val strName = preferences?.getString("opt_bt_obd_adapter_name", getString(StringIds.noAdapterSelected))

            // An empty address means no adapter was chosen: the title shows the name, or the
            // noAdapterSelected text if no name is stored, plus the no-adapter icon. Otherwise it
            // reads as "name (address)".
            if (strAddress == "") {
                prefScanner.title = strName
                prefScanner.setIcon(DrawableResources.icoNoAdapter)
            } else {
                prefScanner.title = "$strName ($strAddress)"
            }

            // Returning true marks the click as handled.
            prefScanner.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference: Preference ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The adapter is null on devices without Bluetooth; that case takes the
                    // permission path as well.
                    val btAdapter = (activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                    if (btAdapter != null && !btAdapter.isEnabled) {
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        registerForBtResult.launch(intent)
                    } else {
                        // The generated dispatcher checks BLUETOOTH_CONNECT, shows the rationale
                        // if needed, and calls showBTAdapter once granted.
                        SettingsCommunicationsFragmentPermissionsDispatcher.showBTAdapterWithPermissionCheck(this, preference)
                    }
                } else {
                    // Before Android 12 BLUETOOTH_CONNECT is not a runtime permission, so no check
                    // is made.
                    showBTAdapter(preference)
                }
                true
            }
        }

        val prefSettings = findPreference<Preference>("opt_comm_type")
        if (prefSettings != null) {
            // Called before the new value is stored; returning true lets it persist.
            prefSettings.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue: Any? ->
                changeEnabledState(newValue as String)
                true
            }

            // Applies the stored value once on start, since the listener only fires on later
            // changes.
            val sharedPrefs = prefSettings.sharedPreferences
            val key = sharedPrefs?.getString("opt_comm_type", "")
            changeEnabledState(key)
        }
    }

    @NeedsPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun showBTAdapter(pref: Preference) {
        // Request code 1000 is what onActivityResult matches on.
        val intent = Intent(activity, BluetoothDeviceListActivity::class.java)
        startActivityForResult(intent, 1000)
        pref.intent = intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no data intent is ignored; a data intent without extras would make the !!
        // throw.
        if (requestCode == 1000 && null != data) {
            val pref = findPreference<Preference>("opt_bt_obd_adapter_address")

            if (pref != null) {
                // The title shows only the name until the next onStart formats name and address;
                // clearing the icon drops the no-adapter icon.
                pref.title = data.extras!!.get(BluetoothDeviceListActivity.EXTRA_DEVICE_NAME) as String?
                pref.icon = null
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(requireContext())
                val prefsEditor = preferenceManager.edit()
                prefsEditor.putString("opt_bt_obd_adapter_name",
                    data.extras!!.get(BluetoothDeviceListActivity.EXTRA_DEVICE_NAME) as String?)
                prefsEditor.putString("opt_bt_obd_adapter_address",
                    data.extras!!.get(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS) as String?)
                // apply writes asynchronously; onStart reads these two keys back.
                prefsEditor.apply()
            }
        }
    }

    /**
     * Hands the result to the generated dispatcher, which calls the matching annotated method.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SettingsCommunicationsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @OnShowRationale(Manifest.permission.BLUETOOTH_CONNECT)
    fun showRationaleForBluetooth(request: PermissionRequest) {
        showRationaleDialog(StringIds.rationaleBluetooth, request)
    }

    @OnNeverAskAgain(Manifest.permission.BLUETOOTH_CONNECT)
    fun onBluetoothNeverAskAgain() {
        AlertDialog.Builder(requireContext())
            .setPositiveButton(StringIds.buttonOk, null)
            .setCancelable(true)
            .setMessage(StringIds.bluetoothNeverAskAgain)
            .show()
    }

    @OnPermissionDenied(Manifest.permission.BLUETOOTH_CONNECT)
    fun onBluetoothDenied() {
        showSnackBar(StringIds.bluetoothDenied, Color.RED, Color.WHITE)
    }

    /**
     * Not cancelable, so the user must choose: proceed asks for the permission again, cancel leads
     * to the denied callback.
     */
    private fun showRationaleDialog(messageResId: Int, request: PermissionRequest) {
        AlertDialog.Builder(requireContext())
            .setPositiveButton(StringIds.buttonAllow) { _, _ -> request.proceed() }
            .setNegativeButton(StringIds.buttonDeny) { _, _ -> request.cancel() }
            .setCancelable(false)
            .setMessage(messageResId)
            .show()
    }

}
