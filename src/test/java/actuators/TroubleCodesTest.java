package actuators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.rallemex.VersionManager;
import de.lorbetor.rallemex.App;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsUnit;

/**
 * Trouble codes from a unit's job list: the fault memory is read with the codes' texts, a code's
 * details show its status bits and frequency, and a clear empties the unit's memory, on a UDS
 * and on a KWP unit; without a purchase all but the first code are masked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class TroubleCodesTest {

    private static void buy(String sku) {
        ((App) RuntimeEnvironment.getApplication()).getAppContainer().getIapManager().getConnector()
                .reportPurchase(sku);
        Screen.settle(300, 3000);
    }

    /** The edition is held statically; the next test starts unpaid again. */
    @After
    public void unpaid() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void udsCodesAreReadDetailedAndCleared() throws Exception {
        Bike bike = StandardBike.create();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            buy("rallemex.basic");
            assertTrue(VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC));
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Read fault memory");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Throttle valve position sensor: signal implausible")
                    && texts.contains("21A404") && texts.contains("480B96") && texts.contains("3"));

            Screen.walk("21A404");
            texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Signal implausible") && texts.contains("Fault currently present")
                    && texts.contains("Fault stored") && texts.contains("Warning lamp off"));
            assertTrue(texts.toString(), texts.contains("3"));

            Screen.back();
            Screen.back();
            Screen.walk("Clear fault memory", "Clear");
            assertEquals("Clear Ok", Screen.toast());
            assertTrue(((UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12)).getFaults().isEmpty());

            Screen.back();
            Screen.walk("Read fault memory");
            texts = Screen.texts();
            assertFalse(texts.toString(), texts.contains("21A404"));
        }
    }

    @Test
    public void kwpCodesAreReadDetailedAndCleared() throws Exception {
        Bike bike = StandardBike.create();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            buy("rallemex.basic");
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "ABS");
            Screen.walk("Read fault memory");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Rear wheel speed sensor: signal implausible")
                    && texts.contains("5F12") && texts.contains("Pressure modulator: supply voltage too low"));

            Screen.walk("5F12");
            texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Signal implausible") && texts.contains("Fault currently present"));

            Screen.back();
            Screen.back();
            Screen.walk("Clear fault memory", "Clear");
            assertEquals("Clear Ok", Screen.toast());
            assertTrue(((KLineUnit) bike.getUnit(Bike.Link.KWP, 0x29)).getFaults().isEmpty());
            Screen.back();
            Screen.walk("Read fault memory");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("No trouble codes stored"));
        }
    }

    @Test
    public void liteShowsOnlyTheFirstCodeAndRefusesTheOthers() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Read fault memory");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("21A404") && texts.contains("2Dxx") && texts.contains("48xx"));
            assertFalse(texts.toString(), texts.contains("480B96"));

            Screen.walk("2Dxx");
            assertEquals("Not available in the Lite version.", Screen.toast());
            assertTrue(Screen.texts().contains("2Dxx"));
        }
    }
}
