package app.diag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.rallemex.VersionManager;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.AbsUnit;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The ABS units' service functions: the timed pump and valve test runs on the unit in the Ultimate edition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AbsServiceFunctionsTest {
    private static final String FRONT = "Pump and valve test, front circuit";
    private static final String REAR = "Pump and valve test, rear circuit";

    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void pumpAndValveTestRunsWithPausesUntilItStops() throws Exception {
        Bike bike = StandardBike.create();
        AbsUnit abs = (AbsUnit) bike.getUnit(Bike.Link.UDS, 0x29);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "ABS");
            Screen.walk("Service functions");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(List.of(FRONT, REAR)));

            // in Lite the test is refused before the unit is asked
            Screen.walk(FRONT, "Continue", "Reset");
            assertEquals("Not available in the Lite version.", ShadowToast.getTextOfLatestToast());
            assertTrue(abs.actuatorRequests.isEmpty());
            Screen.back();

            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            Screen.walk(FRONT);
            assertTrue(Screen.texts().toString(), Screen.texts().toString().contains("outlet valve of the front circuit"));
            Screen.walk("Continue", "Reset");
            long started = System.currentTimeMillis();
            assertTrue(abs.isPumpRunning());
            // the screen closes itself once the 20 s have passed and the pump is stopped
            while (!Screen.texts().contains(REAR) && System.currentTimeMillis() - started < 30000) {
                Screen.settle(1000, 1000);
            }
            assertTrue(Screen.texts().toString(), Screen.texts().contains(REAR));
            assertTrue(System.currentTimeMillis() - started >= 20000);
            assertFalse(abs.isPumpRunning());
            assertEquals(1, abs.getStarts());
            assertEquals(1, abs.getStops());
            List<Long> steps = abs.getSteps();
            assertTrue(steps.toString(), steps.size() >= 20 && steps.size() <= 41);
            // the start sets the valves once, the first step follows at once, then each after the pause
            for (int i = 2; i < steps.size(); i++) {
                assertTrue(steps.toString(), steps.get(i) - steps.get(i - 1) >= 450);
            }

            // the K25 ABS offers its two tests too
            Screen.start(adapter);
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "ABS");
            Screen.walk("Service functions");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(List.of(FRONT, REAR)));
        }
    }
}
