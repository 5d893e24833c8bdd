package app.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A unit's trouble-code table gives the text of a reported code. */
public class CodeListTest {

    @Test
    public void tableGivesTextOfReportedCode() {
        TroubleCodeList table = new TroubleCodeList();
        table.add(new TroubleCode("480B96;12"));
        CodeList reported = new CodeList();
        reported.addCode(0x480B96, 0);

        assertTrue(reported.hasCode(4721558));
        assertFalse(reported.hasCode(4721559));
        assertEquals("Dummy text", table.getDescription(reported.getEntries().get(0).getCode()));
        assertEquals("", table.getDescription("000001"));
    }
}
