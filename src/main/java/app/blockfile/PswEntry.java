/*
 * Parses one semicolon-separated candidate record into a name and key bytes. Block.applyKey
 * compares those bytes with a processed key slice to choose an FswEntry's selected name.
 */
package app.blockfile;

import app.bits.ByteUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class PswEntry {
    private final byte[] key;
    private final String name;

    public PswEntry(String psw1) {
        Intrinsics.checkNotNullParameter(psw1, "psw1");
        // Field 1 is the name and field 2 the key text; fewer than three fields left after
        // trailing empty ones are dropped throws ArrayIndexOutOfBoundsException.
        List parts = new Regex(";").split(psw1, 0);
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
        this.name = split[1];
        byte[] keyBytes = ByteUtils.hexStringToByteArray(split[2]);
        Intrinsics.checkNotNullExpressionValue(keyBytes, "hexStringToByteArray(...)");
        this.key = keyBytes;
    }

    public byte[] getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the same array as getKey, not a copy, so changes made by a caller affect later
     * comparisons.
     */
    public byte[] getKeyData() {
        return this.key;
    }
}
