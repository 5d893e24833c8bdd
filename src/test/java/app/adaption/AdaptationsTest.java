package app.adaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import standin.Bike;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsUnit;

/** The adaptations of the engine units: listed, reset on the bike, and a refused reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class AdaptationsTest {
    // One bike and adapter for the class; each test looks at the unit it drives.
    private static final Bike bike = StandardBike.create();
    private static ObdAdapterStandIn adapter;

    @BeforeClass
    public static void startAdapter() throws Exception {
        adapter = ObdAdapterStandIn.start(bike);
    }

    @AfterClass
    public static void stopAdapter() throws Exception {
        adapter.close();
    }

    @Test
    public void udsAdaptionIsListedAndResetBehindTheProfessionalEdition() throws Exception {
        UdsUnit engine = (UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12);
        Screen.start(adapter);
        Screen.buy("rallemex.professional");
        Screen.settle(500, 5000);
        Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
        Screen.walk("Adaptations");
        List<String> texts = Screen.texts();
        // chassis sensor (base variant), throttle, gearbox, basic profile, ASC radius
        assertTrue(texts.toString(), texts.containsAll(List.of("Chassis sensor adaptation", "Throttle valve adaptation",
                "Gearbox adaptation", "Basic profile", "ASC wheel radius correction")));
        Screen.walk("Throttle valve adaptation");
        assertTrue(Screen.texts().toString(), Screen.texts().stream().anyMatch(t -> t.startsWith("This resets the learned values")));
        Screen.walk("Next", "I want to reset the adaption values.", "Reset");
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Continue"));
        // the throttle's mask 00 00 00 46 reset bits 1, 2 and 6 only
        assertEquals(Integer.valueOf(0), engine.getAdaptions().get(0x02));
        assertEquals(Integer.valueOf(0), engine.getAdaptions().get(0x40));
        assertTrue(engine.getAdaptions().get(0x08) > 0);
    }

    @Test
    public void kwpAdaptationIsResetInTheDiagnosticSession() throws Exception {
        KLineUnit engine = (KLineUnit) bike.getUnit(Bike.Link.KWP, 0x12);
        Screen.start(adapter);
        Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Engine control");
        Screen.walk("Adaptations");
        assertTrue(Screen.texts().containsAll(List.of("All adaptation values", "Mixture adaptation, cylinder 2")));
        Screen.walk("Idle speed adaptation", "Reset");
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Done"));
        assertEquals(Integer.valueOf(0), engine.getAdaptations().get(2));
        assertEquals(Integer.valueOf(33), engine.getAdaptations().get(3));
        Screen.back();
        assertEquals(0x81, engine.getMode());

        // the unit refuses a reset while the engine runs: the failure shows, nothing changes
        engine.setEngineRunning(true);
        Screen.walk("All adaptation values", "Reset");
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Failed"));
        assertFalse(Screen.texts().contains("Done"));
        assertEquals(Integer.valueOf(31), engine.getAdaptations().get(1));
    }
}
