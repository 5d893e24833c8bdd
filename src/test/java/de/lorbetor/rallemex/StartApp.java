package de.lorbetor.rallemex;

import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import standin.StandardBike;
import standin.ObdAdapterStandIn;

/**
 * The start command (see README): runs the app through its launcher with the stand-in adapter on
 * Wi-Fi (or, with -Dlink=bt, paired over Bluetooth), closes the drawer that opens at the first start, taps the texts given in -Dtaps
 * (separated by |; "back" presses the back key) in order, then prints the texts on screen
 * and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StandInBluetoothSocket.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // a device has its storage mounted, where the logs are zipped to be sent
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            if (System.getProperty("link", "wifi").equals("bt")) {
                StandInBluetoothSocket.pair(adapter);
            }
            for (String text : System.getProperty("taps", "").split("\\|")) {
                if (text.isEmpty()) {
                    continue;
                }
                System.out.println((Screen.tap(text) ? "tapped: " : "not on screen: ") + text);
                Screen.settle(8000, 40000);
                String toast = Screen.toast();
                if (toast != null) {
                    System.out.println("toast: " + toast);
                }
            }
            System.out.println("---- screen ----");
            for (String text : Screen.texts()) {
                System.out.println(text);
            }
            File png = Screen.photograph(new File("target/screen.png"));
            System.out.println("---- written: " + png.getAbsolutePath());
        }
    }
}
