/*
 * Parses one semicolon-separated range entry of at least four fields into Integers: low and high
 * bounds, a value and a step. The bounds and step go through Integer.decode, so they accept hex
 * and octal forms.
 */
package app.ecu.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RangeRow {
    private final String[] cells;
    private final Integer high;
    private final Integer step;
    private final Integer value;
    
    public RangeRow(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");
        
        cells = StringsKt.split(stringRow, new String[]{";"}, false, 0).toArray(new String[0]);
        low = Integer.decode(cells[0]);
        high = Integer.decode(cells[1]);
        // The upper-cased copy is used only for the prefix test; parsing reads the original
        // cells[2].
        String upperCase = cells[2].toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // hex values carry a 0x prefix, the rest are decimal
        if (D4.g_2.s(upperCase, "0X", false, 2, null)) {
            this.value = Integer.decode(cells[2]);
        } else {
            // Integer.valueOf reads plain decimal, so "010" becomes 10 here, where Integer.decode
            // would give octal 8.
            this.value = Integer.valueOf(cells[2]);
        }
        
        step = Integer.decode(cells[3]);
    }
    private final Integer low;
    
    public final Integer getStep() {
        return this.step;
    }
    public final Integer getHigh() {
        return this.high;
    }
    public final Integer getValue() {
        return this.value;
    }
}
