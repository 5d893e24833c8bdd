package app.diag.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.rallemex.VersionManager;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The K25 chassis electronics' service functions: its menu and its connection test, in the Ultimate edition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChassisServiceFunctionsTest {
    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void connectionTestTakesControlOrFails() throws Exception {
        Bike bike = StandardBike.create();
        KLineUnit chassis = (KLineUnit) bike.getUnit(Bike.Link.KWP, 0x72);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            assertTrue(VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE));
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Chassis electronics");
            Screen.walk("Service functions");
            List<String> menu = Screen.texts();
            assertTrue(menu.toString(), menu.containsAll(List.of("Connection test", "Mode 1", "Mode 2")));

            Screen.walk("Connection test", "Start");
            Screen.settle(1000, 10000);
            assertTrue(Screen.texts().toString(), Screen.texts().contains("The control unit answers."));
            assertArrayEquals(new byte[]{7}, chassis.getActuators().get(1));
            assertArrayEquals(new byte[]{7}, chassis.getActuators().get(2));

            // With the engine running the unit refuses the control; the app then hands it back.
            chassis.setEngineRunning(true);
            Screen.walk("Start");
            Screen.settle(1000, 10000);
            assertTrue(Screen.texts().toString(), Screen.texts().contains("The control unit does not answer."));
            byte[] last = chassis.actuatorRequests.get(chassis.actuatorRequests.size() - 1);
            assertArrayEquals(new byte[]{0x30, 0x01, 0x00}, last);
        }
    }
}
