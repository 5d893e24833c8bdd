package de.lorbetor.rallemex;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.preference.PreferenceManager;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;
import standin.ObdAdapterStandIn;

/**
 * A Bluetooth serial socket whose far end is the stand-in adapter: its streams are those of a
 * link to the stand-in's port. Used as a Robolectric shadow by the start command and the tests.
 */
@Implements(BluetoothSocket.class)
public class StandInBluetoothSocket extends ShadowBluetoothSocket {
    /** The address of the paired stand-in adapter. */
    public static final String ADDRESS = "00:11:22:33:44:55";
    private static int port;
    private Socket link;

    /** Pairs the stand-in adapter and chooses it in the settings as the Bluetooth adapter. */
    public static void pair(ObdAdapterStandIn adapter) {
        port = adapter.getPort();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter bluetooth = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice(ADDRESS)));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("opt_comm_type", "COMM_BT")
                .putString("opt_bt_obd_adapter_address", ADDRESS)
                .putString("opt_bt_obd_adapter_name", "OBDLink MX+")
                .putString("opt_bt_con_type", "bt2")
                .commit();
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        super.connect();
        link = new Socket("127.0.0.1", port);
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        try {
            return link.getInputStream();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        try {
            return link.getOutputStream();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected void close() throws IOException {
        super.close();
        if (link != null) {
            link.close();
        }
    }
}
