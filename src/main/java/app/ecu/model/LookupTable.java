/*
 * Maps a raw byte value to text through a table whose rows are semicolon-separated strings. The
 * constructor parses a definition row that names the key and value columns, and setRows later
 * loads the table data, whose first row must hold the column names. lookupText finds the two named
 * columns in that header and decodes the bytes as a signed big-endian number. It returns the value
 * column of the first row whose key column equals that number, and falls back to the bytes as hex.
 */
package app.ecu.model;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import app.bits.ByteUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LookupTable {
    private final String[] cells;
    private final Integer keyIndex;
    private final Integer valueIndex;
    private final String title;
    private final String keyColumn;
    private final Integer flags;
    private final String valueColumn;
    private final ArrayList rows;
    
    public LookupTable(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");
        
        // A blank definition is replaced by "0;0;;;0;", which gives indexes and flags of 0 and an
        // empty title and column names. This is how CellDefinition builds its default table.
        boolean notBlank = !StringsKt.isBlank(stringRow);
        if (notBlank) {
            // A non-blank definition needs at least six fields, since cells[5] is read.
            this.cells = StringsKt.split(stringRow, new String[]{";"}, false, 0).toArray(new String[0]);
        } else {
            this.cells = StringsKt.split("0;0;;;0;", new String[]{";"}, false, 0).toArray(new String[0]);
        }
        
        keyIndex = Integer.decode(cells[0]);
        valueIndex = Integer.decode(cells[1]);
        
        title = cells[2];
        keyColumn = cells[3];
        flags = Integer.decode(cells[4]);
        valueColumn = cells[5];
        rows = new ArrayList<>();
    }
    
    /**
     * Replaces any earlier rows, keeping their order; lookupText takes the first string as the
     * header.
     */
    public final void setRows(String[] tableData) {
        Intrinsics.checkNotNullParameter(tableData, "tableData");
        
        rows.clear();
        for (String it : tableData) {
            rows.add(it);
        }
    }
    
    public final Integer getValueIndex() {
        return valueIndex;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final String lookupText(byte[] param) {
        Intrinsics.checkNotNullParameter(param, "param");
        
        String fallbackText =  ByteUtils.toHexString(param);
        if (rows.isEmpty()) {
            return fallbackText;
        }
        
        // the first row holds the column names
        String[] localHeaders = (String[]) StringsKt.split(
                (CharSequence) rows.get(0),
                new String[]{";"},
                false,
                0
        ).toArray(new String[0]);
        
        int keyOffset = -1;
        int valueOffset = -1;
        // If a name appears in several header columns, the last one wins, because the loop keeps
        // overwriting the offset.
        for (int i = 0; i < localHeaders.length; i++) {
            String columnName = localHeaders[i];
            if (Intrinsics.areEqual(columnName, keyColumn)) {
                keyOffset = i;
            }
            if (Intrinsics.areEqual(columnName, valueColumn)) {
                valueOffset = i;
            }
        }
        
        // Without both named columns in the header, no lookup is possible and the hex text is
        // returned.
        if (keyOffset == -1 || valueOffset == -1) {
            return fallbackText;
        }
        
        // BigInteger reads the bytes as two's-complement big-endian, so {0x01, 0x2C} gives 300 and
        // {0xFF} gives -1; intValue keeps only the low 32 bits. The param must be non-empty here,
        // because BigInteger rejects a zero-length array.
        int decodedValue = new BigInteger(param).intValue();
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            String[] rowColumns = (String[]) StringsKt.split(
                    (CharSequence) it.next(),
                    new String[]{";"},
                    false,
                    0
            ).toArray(new String[0]);
            // The header row is scanned too. The comparison is against the decimal text of the
            // number, so a key written as "0x2C" never matches 44.
            if (Intrinsics.areEqual(rowColumns[keyOffset], String.valueOf(decodedValue))) {
                return rowColumns[valueOffset];
            }
        }
        
        return fallbackText;
    }
}
