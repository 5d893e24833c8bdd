/*
 * Parses one PARAMSVALUES row into a value id, an index, a group and one byte given in hex.
 * CodingJob attaches each row, through addByte, to the param record whose second value equals the
 * value id.
 */
package app.coding2;

import kotlin.text.Regex;
import app.bits.ByteUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class ParamValueRow {
    private final String[] rowParts;
    private final Integer valueId;
    private final Integer valueIndex;
    private final Integer valueGroup;
    private final byte valueByte;

    public final Integer getValueId() {
        return this.valueId;
    }

    public final byte getValueByte() {
        return this.valueByte;
    }

    public ParamValueRow(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");
        Regex bySemi = new Regex(";");
        // Trims trailing empty fields as the other row parsers do. Fewer than four fields left
        // after trimming makes the indexing below throw.
        List parts = bySemi.split(stringRow, 0);
        // drop trailing empty fields
        Collection trimmedParts = null;
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        if (trimmedParts == null) {
            trimmedParts = CollectionsKt.emptyList();
        }
        this.rowParts = (String[]) trimmedParts.toArray(new String[0]);
        String[] start_pos = rowParts;
        // Fields 0 to 2 must be decimal integers, or Integer.parseInt throws
        // NumberFormatException. Field 3 is read as hex by ByteUtils.hexToByte.
        Integer id = Integer.parseInt(start_pos[0]);
        this.valueId = id;
        Integer index = Integer.parseInt(start_pos[1]);
        this.valueIndex = index;
        Integer group = Integer.parseInt(start_pos[2]);
        this.valueGroup = group;
        byte bytes = ByteUtils.hexToByte(start_pos[3]);
        this.valueByte = bytes;
    }
}
