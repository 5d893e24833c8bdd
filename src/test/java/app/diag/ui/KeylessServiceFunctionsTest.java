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
import standin.KeylessUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The keyless ride unit's key ids are written, learned and renewed from its service functions in the Ultimate edition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class KeylessServiceFunctionsTest {
    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    @Test
    public void keyIdsAreWrittenLearnedAndRenewed() throws Exception {
        Bike bike = StandardBike.create();
        KeylessUnit keyless = (KeylessUnit) bike.getUnit(Bike.Link.UDS, 0x40);
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            android.app.Activity launcher = Screen.start(adapter);
            Screen.buy("rallemex.ultimate");
            Screen.settle(200, 2000);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Keyless ride");
            Screen.walk("Service functions", "Write key ids 3 and 4");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Not learned"));
            EditText third = launcher.findViewById(R.id.value_input_1);
            third.setText("12345678901");
            Screen.walk("First");
            assertEquals("Enter a sensor id of 6 to 10 digits.", ShadowToast.getTextOfLatestToast());
            assertEquals(0xFFFFFFFFL, keyless.getSensorId(3));
            third.setText("7000103");
            Screen.walk("First");
            assertEquals(7000103L, keyless.getSensorId(3));
            assertTrue(Screen.texts().toString(), Screen.texts().contains("7000103"));

            // Renewing takes the id the key in reach sends at once.
            Screen.back();
            Screen.walk("Renew keys 1 and 2", "Second");
            assertEquals(7000002L, keyless.getSensorId(2));
            assertTrue(Screen.texts().toString(), Screen.texts().contains("7000002"));

            // Learning listens to the key for a minute; the fourth is in reach.
            Screen.back();
            Screen.walk("Learn keys 3 and 4", "Second");
            Screen.settle(5000, 90000);
            assertEquals("The sensor was learned.", ShadowToast.getTextOfLatestToast());
            assertEquals(7000004L, keyless.getSensorId(4));
            assertTrue(Screen.texts().toString(), Screen.texts().contains("7000004"));
        }
    }
}
