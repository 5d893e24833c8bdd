package actuators;

import static org.junit.Assert.assertEquals;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsUnit;

/**
 * A unit's identification from its job list: the reads by identifier of a UDS unit and the
 * identification record of a KWP unit, each shown row by row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class IdentificationTest {

    private static String valueOf(String label) {
        List<String> texts = Screen.texts();
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void udsAndKwpUnitsShowTheirIdentification() throws Exception {
        Bike bike = StandardBike.create();
        // serial number 1234567
        ((UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12)).getDids().put(0xF18C, new byte[]{0x00, 0x12, (byte) 0xD6, (byte) 0x87});
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Identification");
            assertEquals(Screen.texts().toString(), "1234567", valueOf("Serial number"));
            assertEquals("3.22", valueOf("Software version"));

            Screen.start(adapter);
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Engine control");
            Screen.walk("Identification");
            // the engine unit's code 5 as its diagnosis index
            assertEquals(Screen.texts().toString(), "0005", valueOf("Diagnosis index"));
            assertEquals("07691234", valueOf("Part number"));
            assertEquals("Hella", valueOf("Supplier"));
            assertEquals("1.5.0", valueOf("Software version"));
        }
    }

    @Test
    public void r22UnitsShowTheirTextRecordAndTheirLabels() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            Screen.openUnit("R22", "R 1150 GS, 1999 - 2004", "Engine control");
            Screen.walk("Identification");
            // the text fields of the Motronic's record and a row of its configuration
            assertEquals(Screen.texts().toString(), "2.4.113", valueOf("Software"));
            assertEquals("10245771", valueOf("Serial number"));
            assertEquals("Lambda", valueOf("Mixture control"));

            Screen.start(adapter);
            Screen.openUnit("R22", "R 1150 GS, 1999 - 2004", "Integral ABS");
            Screen.walk("Identification");
            assertEquals(Screen.texts().toString(), "R1150GS R21", valueOf("Model"));
            assertEquals("11.05.2011", valueOf("Production date"));
            assertEquals("0473815", valueOf("Serial number"));
        }
    }
}
