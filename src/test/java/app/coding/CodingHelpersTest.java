package app.coding;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** The bit split of a coding year, the VIN cut and the backup file name. */
public class CodingHelpersTest {

    @Test
    public void codeYearSplitsByBits() {
        assertEquals(Arrays.asList(5, 16, 33, 49), CodeHelper.INSTANCE.buildCodes(165));
        assertEquals(Arrays.asList(15, 17, 35, 48), CodeHelper.INSTANCE.buildCodes(0x7F));
    }

    @Test
    public void onlyAFullVinIsCut() {
        assertEquals("C123456", CodeHelper.INSTANCE.trimVin("WB10A0100ZC123456"));
        assertEquals("C12345", CodeHelper.INSTANCE.trimVin("C12345"));
    }

    @Test
    public void fiveFieldNameGivesItsDate() {
        FileNameParser parser = new FileNameParser().parse("BAK-MS-VIN-1-20240131123000.coding");
        assertEquals("2024-01-31 12:30:00", parser.getFormattedDate());
        assertEquals("", new FileNameParser().parse("BAK-MS-20240131123000.coding").getFormattedDate());
    }
}
