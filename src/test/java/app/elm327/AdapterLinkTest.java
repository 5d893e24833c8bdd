package app.elm327;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import de.lorbetor.rallemex.Screen;
import de.lorbetor.rallemex.StandInBluetoothSocket;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The link to the adapter: the adapter check over Wi-Fi and Bluetooth, cancel and the errors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothSocket.class, qualifiers = "w360dp-h900dp")
public class AdapterLinkTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void wifiAdapterCheckShowsTheAdapterAndTheStripItsVoltage() throws Exception {
        Bike bike = StandardBike.create();
        bike.setBatteryVoltage(12.3);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.walk("Open navigation", "Test adapter");

            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("IP: 127.0.0.1, Port: " + adapter.getPort()));
            assertTrue(texts.toString(), texts.contains(ObdAdapterStandIn.STN_FIRMWARE));
            assertTrue(texts.toString(), texts.contains(ObdAdapterStandIn.STN_IDENTITY));

            Screen.back();
            Screen.settle(3000, 10000);
            assertTrue(Screen.texts().toString(), Screen.texts().contains("12.3V"));

            // Asked again while connected, it connects anew and shows the check again.
            Screen.walk("Open navigation", "Test adapter");
            Screen.settle(3000, 15000);
            assertTrue(Screen.texts().toString(), Screen.texts().contains(ObdAdapterStandIn.STN_FIRMWARE));
        }
    }

    @Test
    public void bluetoothAdapterCheckShowsThePairedAdapter() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            StandInBluetoothSocket.pair(adapter);
            Screen.walk("Open navigation", "Test adapter");

            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains(StandInBluetoothSocket.ADDRESS));
            assertTrue(texts.toString(), texts.contains(ObdAdapterStandIn.STN_FIRMWARE));
        }
    }

    @Test
    public void cancellingTheConnectionStopsTheAttempt() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            Screen.tap("Open navigation");
            Screen.settle(300, 2000);
            Screen.tap("Test adapter");
            Screen.settle(300, 2000);
            Screen.walk("Cancel");
            Screen.settle(500, 10000);

            List<String> texts = Screen.texts();
            assertFalse(texts.toString(), texts.contains(ObdAdapterStandIn.STN_FIRMWARE));
            assertTrue(texts.toString(), texts.contains("0.0V"));
        }
    }

    @Test
    public void mistakesGiveTheErrorDialog() {
        Screen.start(null);
        Screen.walk("Open navigation", "Test adapter");
        assertTrue(Screen.texts().toString(), Screen.texts().stream().anyMatch(text -> text.startsWith(
                context().getString(de.lorbetor.rallemex.R.string.wifi_ip_not_found))));

        Screen.walk("OK");
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("opt_comm_type", "COMM_BT").putString("opt_bt_obd_adapter_address", "").commit();
        Screen.walk("Open navigation", "Test adapter");
        assertTrue(Screen.texts().toString(), Screen.texts().contains(
                context().getString(de.lorbetor.rallemex.R.string.no_bt_adapter_selected)));
    }
}
