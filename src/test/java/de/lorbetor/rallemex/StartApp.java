package de.lorbetor.rallemex;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandardBike;
import standin.ObdAdapterStandIn;

/**
 * The start command (see README): runs the app through its launcher with the stand-in adapter on
 * Wi-Fi, closes the drawer that opens at the first start, taps the texts given in -Dtaps
 * (separated by |; "back" presses the back key) in order, then prints the texts on screen
 * and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            for (String text : System.getProperty("taps", "").split("\\|")) {
                if (text.isEmpty()) {
                    continue;
                }
                System.out.println((Screen.tap(text) || Screen.tapCompose(text) ? "tapped: " : "not on screen: ") + text);
                Screen.settle(8000, 40000);
            }
            System.out.println("---- screen ----");
            for (String text : Screen.texts()) {
                System.out.println(text);
            }
            for (String text : Screen.composeTexts()) {
                System.out.println(text);
            }
            File png = Screen.photograph(new File("target/screen.png"));
            System.out.println("---- written: " + png.getAbsolutePath());
        }
    }
}
