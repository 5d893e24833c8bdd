package de.lorbetor.rallemex.gui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ShapeDrawable;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.lorbetor.rallemex.R;

/**
 * Settings › Communications: the adapter type enables its category, and the Bluetooth adapter row
 * picks a paired device from the device list. Later reached through drawer row 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCommunicationsTest {
    private AppCompatActivity host;
    private SettingsCommunicationsFragment screen;
    private Intent request;

    @Before
    public void openScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen = new SettingsCommunicationsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(host);
    }

    @Test
    public void choosingWifiEnablesOnlyTheWifiCategory() {
        assertTrue(screen.findPreference("opt_bt_obd_adapter_address").isEnabled());
        assertFalse(screen.findPreference("opt_wifi_obd_adapter_port").isEnabled());

        screen.findPreference("opt_comm_type").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals("COMM_WIFI", prefs().getString("opt_comm_type", ""));
        assertTrue(screen.findPreference("opt_wifi_obd_adapter_port").isEnabled());
        assertFalse(screen.findPreference("opt_bt_obd_adapter_address").isEnabled());
    }

    private BluetoothDeviceListActivity openDeviceList(String... namesAndAddresses) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        HashSet<BluetoothDevice> devices = new HashSet<>();
        for (int i = 0; i < namesAndAddresses.length; i += 2) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(namesAndAddresses[i + 1]);
            shadowOf(device).setName(namesAndAddresses[i]);
            devices.add(device);
        }
        shadowOf(adapter).setBondedDevices(devices);

        Preference row = screen.findPreference("opt_bt_obd_adapter_address");
        assertEquals(host.getString(R.string.noAdapterSelected), row.getTitle().toString());
        row.performClick();
        request = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<BluetoothDeviceListActivity> list =
                Robolectric.buildActivity(BluetoothDeviceListActivity.class, request).setup();
        ShadowLooper.idleMainLooper();
        return list.get();
    }

    @Test
    public void chosenPairedAdapterIsStored() {
        BluetoothDeviceListActivity list = openDeviceList("OBDLink MX+", "00:11:22:33:44:55");
        ListView devices = list.findViewById(R.id.deviceList);
        shadowOf(devices).populateItems();
        assertEquals(host.getColor(R.color.compatibilityFull),
                ((ShapeDrawable) devices.getChildAt(0).findViewById(R.id.itemIcon).getBackground()).getPaint().getColor());

        shadowOf(devices).performItemClick(0);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, result);

        assertEquals("00:11:22:33:44:55", prefs().getString("opt_bt_obd_adapter_address", ""));
        assertEquals("OBDLink MX+", prefs().getString("opt_bt_obd_adapter_name", ""));
        assertEquals("OBDLink MX+", screen.findPreference("opt_bt_obd_adapter_address").getTitle().toString());
    }

    @Test
    public void noPairedDevicesRowChoosesNothing() {
        BluetoothDeviceListActivity list = openDeviceList();
        ListView devices = list.findViewById(R.id.deviceList);
        shadowOf(devices).populateItems();
        assertEquals(1, devices.getCount());

        shadowOf(devices).clickFirstItemContainingText(host.getString(R.string.noDevicesMessage));
        assertFalse(list.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertNull(shadowOf(list).getResultIntent());
    }
}
