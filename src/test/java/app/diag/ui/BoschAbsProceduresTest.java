package app.diag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.rallemex.VersionManager;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.Bike;
import standin.BoschAbsUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The Bosch ABS-N unit's valve procedures and its bleeding run from its service functions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BoschAbsProceduresTest {
    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void valvesWorkAndTheBleedingReports() throws Exception {
        Bike bike = StandardBike.create();
        BoschAbsUnit abs = (BoschAbsUnit) bike.getUnit(Bike.Link.KWA2, 0x28);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.openUnit("R22", "R 1150 GS, 1999 - 2004", "ABS (Bosch)");
            Screen.walk("Service functions");
            List<String> menu = Screen.texts();
            assertTrue(menu.toString(), menu.containsAll(List.of("Front ABS valves", "Rear ABS valves", "Bleeding")));

            // The Lite edition is refused before anything is sent.
            Screen.walk("Front ABS valves", "Continue", "Start");
            assertEquals("Not available in the Lite version.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, abs.getRuns(0x30));

            Screen.back();
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            Screen.walk("Front ABS valves", "Continue", "Start");
            String done = "The valves have worked. Tap Start to run the pump and finish.";
            for (int i = 0; i < 40 && !Screen.texts().contains(done); i++) {
                Screen.settle(500, 1000);
            }
            assertTrue(Screen.texts().toString(), Screen.texts().contains(done));
            assertEquals(3, abs.getRuns(0x30));
            assertEquals(3, abs.getRuns(0x32));
            assertEquals(0, abs.getRuns(0x38));
            assertEquals(0, abs.getRuns(0x22));
            // The second start runs the pump and leaves the screen.
            Screen.walk("Start");
            for (int i = 0; i < 30 && !Screen.texts().contains("Bleeding"); i++) {
                Screen.settle(500, 1000);
            }
            assertEquals(1, abs.getRuns(0x22));

            Screen.walk("Bleeding", "Read report");
            List<String> report = Screen.texts();
            assertTrue(report.toString(), report.containsAll(List.of("Bleeding report", "The procedure finished.")));
            assertEquals(1, abs.getBleedings());
        }
    }
}
