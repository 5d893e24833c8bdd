package actuators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsUnit;

/** Actuator tests of a UDS unit (timed on/off from the native tables) and of a KWP unit (start/stop). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ActuatorTestsTest {

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void actuatorsRunToTheirEndCancelStillSwitchesOffAndARefusalShowsNoSuccess() throws Exception {
        Bike bike = StandardBike.create();
        UdsUnit engine = (UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Actuator tests", "Fuel supply", "Fuel pump", "Start");
            for (int i = 0; i < 30 && !Screen.texts().contains("Fuel pump switched off."); i++) {
                Screen.settle(500, 1000); // the pump runs for 5 s
            }
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Fuel pump switched off."));
            assertEquals(2, engine.actuatorRequests.size());
            assertArrayEquals(bytes(0x2F, 0x50, 0x01, 0x03, 0x01), engine.actuatorRequests.get(0));
            assertArrayEquals(bytes(0x2F, 0x50, 0x01, 0x00), engine.actuatorRequests.get(1));
            assertEquals(1, engine.getSession());

            // cancelled during its 5 s run, the pump is still switched off
            engine.actuatorRequests.clear();
            long started = System.currentTimeMillis();
            assertTrue(Screen.tap("Start"));
            Screen.settle(300, 1500);
            assertTrue(Screen.texts().contains("Fuel pump running"));
            assertTrue(Screen.tap("Cancel"));
            Screen.settle(500, 10000);
            assertTrue(System.currentTimeMillis() - started < 4500);
            assertEquals(2, engine.actuatorRequests.size());
            assertArrayEquals(bytes(0x2F, 0x50, 0x01, 0x00), engine.actuatorRequests.get(1));
            assertArrayEquals(new byte[]{0x00}, engine.getActuators().get(0x5001));

            // leaving while the pump runs does not wait for its 5 s
            assertTrue(Screen.tap("Start"));
            Screen.settle(300, 1500);
            long left = System.currentTimeMillis();
            Screen.back();
            assertTrue(System.currentTimeMillis() - left < 3000);

            // the K-line unit: Start switches the valve on, Stop switches it off
            KLineUnit abs = (KLineUnit) bike.getUnit(Bike.Link.KWP, 0x29);
            Screen.start(adapter);
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "ABS");
            Screen.walk("Actuator tests", "Front inlet valve", "Start");
            assertEquals(1, abs.actuatorRequests.size());
            byte[] on = abs.actuatorRequests.get(0);
            assertEquals(0x64, on[5]);
            Screen.walk("Stop");
            assertEquals(2, abs.actuatorRequests.size());
            assertEquals(0x00, abs.actuatorRequests.get(1)[5]);
            assertEquals(on[7], abs.actuatorRequests.get(1)[7]);

            // with the engine running the unit refuses; the valve stays off and no result shows
            abs.engineRunning = true;
            byte[] before = abs.getActuators().get(on[1] & 0xFF).clone();
            java.util.List<String> shown = Screen.texts();
            Screen.walk("Start");
            assertEquals(3, abs.actuatorRequests.size());
            assertArrayEquals(before, abs.getActuators().get(on[1] & 0xFF));
            assertEquals(shown, Screen.texts());
        }
    }
}
