package actuators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsUnit;

/**
 * Trouble codes from a unit's job list: without a purchase all but the first code are masked;
 * with the Basic edition the fault memory is read with the codes' texts, a code's details show
 * its status bits and recorded data, and a clear empties the unit's memory, on a UDS and on a KWP
 * unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class TroubleCodesTest {

    @Test
    public void codesAreMaskedThenReadDetailedAndCleared() throws Exception {
        Bike bike = StandardBike.create();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Read fault memory");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("21A404") && texts.contains("2Dxx") && texts.contains("48xx"));
            assertFalse(texts.toString(), texts.contains("480B96"));
            Screen.walk("2Dxx");
            assertEquals("Not available in the Lite version.", Screen.toast());
            assertTrue(Screen.texts().contains("2Dxx"));
            Screen.back();

            Screen.buy("rallemex.basic");
            Screen.walk("Read fault memory");
            texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Throttle valve position sensor: signal implausible")
                    && texts.contains("21A404") && texts.contains("480B96") && texts.contains("3"));
            Screen.walk("21A404");
            texts = Screen.texts();
            // status bits 0x34 and the frequency
            assertTrue(texts.toString(), texts.contains("Signal implausible") && texts.contains("Fault currently present")
                    && texts.contains("Fault stored") && texts.contains("Warning lamp off") && texts.contains("3"));
            Screen.back();
            Screen.back();
            Screen.walk("Clear fault memory", "Clear");
            assertEquals("Clear Ok", Screen.toast());
            assertTrue(((UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12)).getFaults().isEmpty());
            Screen.back();
            Screen.walk("Read fault memory");
            assertFalse(Screen.texts().toString(), Screen.texts().contains("21A404"));

            Screen.start(adapter);
            Screen.buy("rallemex.basic");
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "ABS");
            Screen.walk("Read fault memory");
            texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Rear wheel speed sensor: signal implausible")
                    && texts.contains("5F12") && texts.contains("Pressure modulator: supply voltage too low"));
            Screen.walk("5F12");
            texts = Screen.texts();
            // the recorded data: frequency, battery voltage, speed
            assertTrue(texts.toString(), texts.contains("4") && texts.contains("12.40 V") && texts.contains("62.00 km/h"));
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
    public void integralAbsFaultsAreReadAndClearedBehindItsSecurityAccess() throws Exception {
        Bike bike = StandardBike.create();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.buy("rallemex.basic");
            Screen.openUnit("R22", "R 1150 GS, 1999 - 2004", "Integral ABS");
            Screen.walk("Read fault memory");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(List.of("5A21", "5A34")));
            Screen.back();
            // the clear follows the 4-byte seed and key exchange
            Screen.walk("Clear fault memory", "Clear");
            assertEquals("Clear Ok", Screen.toast());
            assertTrue(((KLineUnit) bike.getUnit(Bike.Link.FTE, 0x28)).getFaults().isEmpty());
            Screen.back();
            Screen.walk("Read fault memory");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("No trouble codes stored"));
        }
    }
}
