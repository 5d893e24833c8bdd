/*
 * Parses one semicolon-separated block record into a name, a signature and an offset, then holds
 * the FswEntry children added through addFswEntry. applyKey must run after the children are added.
 * For each child it takes a slice of the key at the child's offset and size, passes that slice and
 * the child's type to CodingUtils.applyMask, and compares the result with every PswEntry's key
 * bytes. The key stays null until applyKey runs.
 */
package app.blockfile;

import app.bits.ByteUtils;
import app.bits.CodingUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class Block {
    private final String name;
    private byte[] signature;
    private byte[] key;
    private final FswEntryList fswEntries = new FswEntryList();
    private final int offset;
    private final String tag;

    public Block(String block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Fields are read by position: 1 is the name, 2 the signature source, 3 the offset and 4
        // the tag. Fewer than five fields left after trimming throws
        // ArrayIndexOutOfBoundsException.
        List parts = new Regex(";").split(block, 0);
        Collection trimmed;
        // drop trailing empty fields
        trim: {
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        // After previous(), nextIndex() is the index of the last non-empty field,
                        // so one more is the count to keep; for the fields a, b, empty, empty it
                        // keeps two, and if every field is empty the list becomes empty.
                        trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break trim;
                    }
                }
            }
            trimmed = CollectionsKt.emptyList();
        }
        String[] strBlock = (String[]) trimmed.toArray(new String[0]);
        // Only an eight-character field 2 yields a signature, built from its last four characters;
        // any other length gives two zero bytes.
        if (strBlock[2].length() == 8) {
            String signatureHex = strBlock[2].substring(4, 8);
            Intrinsics.checkNotNullExpressionValue(signatureHex, "substring(...)");
            this.signature = ByteUtils.hexStringToByteArray(signatureHex);
        } else {
            this.signature = new byte[]{0, 0};
        }

        this.offset = ByteUtils.hexToInt(strBlock[3]);
        this.tag = strBlock[4];
        this.name = strBlock[1];
    }

    public void addFswEntry(FswEntry fsw) {
        Intrinsics.checkNotNullParameter(fsw, "fsw");
        this.fswEntries.add(fsw);
    }

    public String getName() {
        return this.name;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public byte[] getKey() {
        return this.key;
    }

    public FswEntryList getFswEntries() {
        return this.fswEntries;
    }

    public int getOffset() {
        return this.offset;
    }

    public void applyKey(byte[] key) {
        this.key = key;
        Iterator iterator = this.fswEntries.iterator();

        while(true) {
            while(iterator.hasNext()) {
                FswEntry fswEntry = (FswEntry)iterator.next();
                byte[] keyPart = ByteUtils.copyRange(key, fswEntry.getBaseOffset(), fswEntry.getSize());
                byte[] maskedKey = CodingUtils.applyMask(keyPart, fswEntry.getType());
                Iterator iterator1 = fswEntry.getPswEntries().iterator();

                while(iterator1.hasNext()) {
                    PswEntry pswEntry = (PswEntry)iterator1.next();
                    if (Arrays.equals(maskedKey, pswEntry.getKeyData())) {
                        // Each match calls selectName, so when several PswEntry keys match, the
                        // last one in list order wins; with no match the earlier selection stays
                        // as it was.
                        fswEntry.selectName(pswEntry.getName());
                    }
                }
            }

            return;
        }
    }
}
