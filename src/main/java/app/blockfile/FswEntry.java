/*
 * Parses one semicolon-separated field record into a label, a relative offset, a size and a type
 * byte, and collects PswEntry candidates through addPswEntry. Block.applyKey reads the offset,
 * size and type to cut a key slice and run it through CodingUtils.applyMask. It then calls
 * selectName with the name of a candidate whose key bytes match, which sets the selected index.
 */
package app.blockfile;

import app.bits.ByteUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class FswEntry {
    private final String label;
    private final int offset;
    private final int size;
    private PswEntryList pswEntries = new PswEntryList();
    private final String mode;
    private final String code;
    private final String extra;
    private byte type;
    private int selectedIndex;
    private String selectedName;

    public FswEntry(String fsw, int offset) {
        Intrinsics.checkNotNullParameter(fsw, "fsw");
        // At least nine fields must remain after trailing empty ones are dropped, so an empty
        // field 8 throws ArrayIndexOutOfBoundsException.
        List parts = new Regex(";").split(fsw, 0);
        Collection trimmed;
        // drop trailing empty fields
        trim: {
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break trim;
                    }
                }
            }
            trimmed = CollectionsKt.emptyList();
        }
        String[] split = (String[]) trimmed.toArray(new String[0]);
        this.code = split[2];
        // Stored relative to the given offset: a field value of 272 with an offset of 256 gives
        // 16.
        this.offset = ByteUtils.hexToInt(split[3]) - offset;
        this.size = ByteUtils.hexToInt(split[4]);
        this.mode = split[6];
        // Only a two-character field 7 is read as the type; any other length leaves type 0.
        if (split[7].length() != 2) {
            this.type = 0;
        } else {
            this.type = ByteUtils.hexToByte(split[7]);
        }

        this.extra = split[8];
        this.label = split[1];
    }

    public void addPswEntry(PswEntry settersvar) {
        Intrinsics.checkNotNullParameter(settersvar, "psw1");
        this.pswEntries.add(settersvar);
    }

    public String getLabel() {
        return this.label;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getSize() {
        return this.size;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public byte getType() {
        return this.type;
    }

    public PswEntryList getPswEntries() {
        return this.pswEntries;
    }

    public int getBaseOffset() {
        return this.offset;
    }

    /**
     * selectedIndex becomes the position of the first entry whose name equals the argument, so
     * duplicate names resolve to the earliest one. When no entry matches, the index stays 0.
     */
    public void selectName(String name) {
        this.selectedName = name;
        this.selectedIndex = 0;
        int index = 0;
        Iterator iterator = this.pswEntries.iterator();

        while(iterator.hasNext()) {
            PswEntry entry = (PswEntry)iterator.next();
            if (Intrinsics.areEqual(name, entry.getName())) {
                this.selectedIndex = index;
                break;
            }

            ++index;
        }

    }
}
