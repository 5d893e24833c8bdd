package app.diag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.rallemex.VersionManager;
import de.lorbetor.rallemex.R;
import de.lorbetor.rallemex.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.TyrePressureUnit;

/** The tyre pressure unit's sensor ids are written and learned from its service functions in the Ultimate edition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TyrePressureServiceFunctionsTest {
    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void sensorIdsAreWrittenAndLearned() throws Exception {
        Bike bike = StandardBike.create();
        TyrePressureUnit rdc = (TyrePressureUnit) bike.getUnit(Bike.Link.UDS, 0x20);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            android.app.Activity launcher = Screen.start(adapter);
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            assertTrue(VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE));
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Tyre pressure control");
            Screen.walk("Service functions", "Write sensor ids");
            EditText front = launcher.findViewById(R.id.value_input_1);
            front.setText("12345");
            Screen.walk("First");
            assertEquals("Enter a sensor id of 6 to 10 digits.", ShadowToast.getTextOfLatestToast());
            assertEquals(0xFFFFFFFFL, rdc.getSensorId(1));
            front.setText("1234567");
            Screen.walk("First");
            assertEquals(1234567L, rdc.getSensorId(1));
            assertTrue(Screen.texts().toString(), Screen.texts().contains("1234567"));

            // Learning listens to the wheel's sensor; the rear wheel here has none.
            rdc.setWheelSensor(2, -1);
            Screen.back();
            Screen.walk("Learn sensors", "First");
            Screen.settle(3000, 15000);
            assertEquals("The sensor was learned.", ShadowToast.getTextOfLatestToast());
            assertEquals(1234001L, rdc.getSensorId(1));
            Screen.walk("Second");
            Screen.settle(3000, 15000);
            assertEquals("The sensor was not learned.", ShadowToast.getTextOfLatestToast());
        }
    }
}
