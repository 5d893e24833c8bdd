package app.diag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.rallemex.VersionManager;
import de.lorbetor.rallemex.R;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.AlarmUnit;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The K25 anti-theft alarm's transmitter ids are written, tested and shown from its service functions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlarmServiceFunctionsTest {
    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void transmitterIdsAreWrittenTestedAndShown() throws Exception {
        Bike bike = StandardBike.create();
        AlarmUnit alarm = (AlarmUnit) bike.getUnit(Bike.Link.KWP, 0x41);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            android.app.Activity launcher = Screen.start(adapter);
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Anti-theft alarm");
            Screen.walk("Service functions");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(List.of("Input", "Test", "Information")));

            Screen.walk("Information");
            List<String> shown = Screen.texts();
            assertTrue(shown.toString(), shown.containsAll(List.of("1234001", "1234002", "n/a")));

            Screen.back();
            Screen.walk("Input");
            EditText first = launcher.findViewById(R.id.firstInput1);
            EditText second = launcher.findViewById(R.id.secondInput1);
            first.setText("76543");
            second.setText("1234002");
            send(launcher);
            assertEquals("Enter 6 or 7 digits.", ShadowToast.getTextOfLatestToast());
            assertEquals(1234001, alarm.getTransmitterId(1));
            first.setText("7654321");
            send(launcher);
            assertEquals(7654321, alarm.getTransmitterId(1));
            assertEquals(1234002, alarm.getTransmitterId(2));
            assertTrue(Screen.texts().toString(), Screen.texts().contains("7654321"));

            // the transmitter at position 1 still sends its old id
            Screen.back();
            Screen.walk("Test", "1");
            Screen.settle(1000, 10000);
            assertEquals("A transmitter with another id was heard.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tyrePressureControlTestsItsSensors() throws Exception {
        Bike bike = StandardBike.create();
        // the alarm identifying as the K25's tyre pressure control, with no sensor in the front wheel
        AlarmUnit rdc = new AlarmUnit(0x6510, "WB10A1100EZK25123", 0x01);
        rdc.setTransmitter(1, -1);
        bike.addUnit(Bike.Link.KWP, 0x41, rdc);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Anti-theft alarm");
            Screen.walk("Service functions");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(List.of("Input", "Test", "Information")));
            Screen.walk("Test");
            List<String> shown = Screen.texts();
            assertTrue(shown.toString(), shown.contains("1234001") && shown.toString().contains("Reifendruckkontrolle"));
            Screen.walk("1");
            Screen.settle(1000, 10000);
            assertEquals("No transmitter was heard.", ShadowToast.getTextOfLatestToast());
        }
    }

    private static void send(android.app.Activity launcher) {
        launcher.findViewById(R.id.sendButton1).performClick();
        Screen.settle(1000, 10000);
    }
}
