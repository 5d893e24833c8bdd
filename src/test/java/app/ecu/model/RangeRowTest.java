package app.ecu.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** low;high;value;step rows: the value is hex with a 0x prefix, else decimal. */
public class RangeRowTest {

    @Test
    public void valueIsHexOnlyWithPrefix() {
        assertEquals(Integer.valueOf(0x1F), new RangeRow("0;255;0x1F;1").getValue());
        assertEquals(Integer.valueOf(10), new RangeRow("0;255;010;1").getValue());
        assertEquals(Integer.valueOf(255), new RangeRow("0;0xFF;1;5").getHigh());
    }
}
