package actuators;

import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The instrument cluster's configuration values, with their units, and the edition they need. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ConfigurationValuesTest {


    @Test
    public void clusterListsItsValuesWithUnitsPastTheFreeOnesOnlyInAnEdition() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Instrument cluster");
            Screen.walk("Configuration values");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("10000 km") && texts.contains("12 months"));
            assertTrue(texts.toString(), texts.contains("Fuel reserve warning") && !texts.contains("4.0 l"));

            Screen.buy("rallemex.basic");
            Screen.back();
            Screen.walk("Configuration values");
            texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Service interval distance") && texts.contains("4.0 l"));
        }
    }
}
