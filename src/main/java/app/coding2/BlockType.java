/*
 * Four kinds of coding group, each tagged with the two-letter code that CodingGroup reads from
 * field 4 of a group row.
 */
package app.coding2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BlockType {
    DATA("DA"),

    TL_ID("TL"),

    CAF_ID("CA"),
    SIGNATURE("SI");

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());

    private final String code;

    BlockType(String str) {
        this.code = str;
    }

}
