package app.controlunit;

import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** Choosing a control unit in the selector detects it on the bike and shows its job list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class UnitDetectionTest {

    private static final String[][] UNITS = {
            {"K50", "R 1200 GS, 2013 - 2018", "Engine control"},
            {"K50", "R 1200 GS, 2013 - 2018", "ABS"},
            {"K50", "R 1200 GS, 2013 - 2018", "Instrument cluster"},
            {"K50", "R 1200 GS, 2013 - 2018", "Semi-active suspension"},
            {"K50", "R 1200 GS, 2013 - 2018", "Electronic suspension adjustment"},
            {"K50", "R 1200 GS, 2013 - 2018", "Tyre pressure control"},
            {"K50", "R 1200 GS, 2013 - 2018", "Keyless ride"},
            {"K25", "R 1200 GS, 2004 - 2012", "Engine control"},
            {"K25", "R 1200 GS, 2004 - 2012", "ABS"},
            {"K25", "R 1200 GS, 2004 - 2012", "Instrument cluster"},
            {"K25", "R 1200 GS, 2004 - 2012", "Anti-theft alarm"},
            {"K25", "R 1200 GS, 2004 - 2012", "Chassis electronics"},
            {"R22", "R 1150 GS, 1999 - 2004", "Engine control"},
            {"R22", "R 1150 GS, 1999 - 2004", "Integral ABS"},
            {"R22", "R 1150 GS, 1999 - 2004", "ABS (Bosch)"},
    };

    @Test
    public void everyCatalogueUnitShowsItsJobList() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            String model = "";
            for (String[] unit : UNITS) {
                if (!unit[1].equals(model)) {
                    model = unit[1];
                    Screen.start(adapter);
                    Screen.openUnit(unit[0], unit[1], unit[2]);
                } else {
                    Screen.back();
                    Screen.walk(unit[2]);
                }
                List<String> texts = Screen.texts();
                assertTrue(unit[2] + ": " + texts, texts.contains("Identification") && texts.contains("Read fault memory"));
            }
        }
    }
}
