/*
 * Parses a byte buffer into header fields and a list of 8-byte ProcessClass entries, then answers
 * lookups by each entry's type byte. Only the constructor fills state; the other methods read the
 * entry list, where type 6 decides both isValid and getPayload and the find methods fall back to a
 * new placeholder.
 */
package app.coding2;

import java.util.ArrayList;
import java.util.Iterator;

import app.bits.ByteUtils;
import o4.a_2;
import o4.b_2;
import kotlin.jvm.internal.Intrinsics;

public final class BlockFile {
    public enum SvkType {
        SVK_AKTUELL,
        SVK_SUPPLIER,
        SVK_WERK,
        ERROR_UNKNOWN;

        private static final a_2 svkEntries = b_2.a(values());
    }

    public BlockFile(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.date = "";
        this.label = "";
        this.entries = new ArrayList();
        // Buffers of length 20 or less are ignored, leaving the empty defaults set above.
        if (data.length > 20) {
            // Big-endian 16-bit count from bytes 5 and 6: values 1 and 44 give 1*256 + 44 = 300.
            this.blockCount = (ByteUtils.toUnsignedInt(data[5]) << 8) + ByteUtils.toUnsignedInt(data[6]);
            // The date is byte 9, then byte 8, then "20" plus byte 7, each rendered by toHexByte
            // and joined by dots.
            String str = "." + ByteUtils.toHexByte(data[8]) + ".20" + ByteUtils.toHexByte(data[7]);
            this.date = ByteUtils.toHexByte(data[9]) + str;
            this.blockSize = (ByteUtils.toUnsignedInt(data[11]) << 8) + ByteUtils.toUnsignedInt(data[12]);
            this.timeMs = ((ByteUtils.toUnsignedInt(data[18]) << 8) + ByteUtils.toUnsignedInt(data[19])) * 10;
            // Entries stop at blockCount or before overrunning data: a 44-byte buffer yields at
            // most three, at offsets 20, 28 and 36, and blockCount is left unchanged.
            int i = this.blockCount;
            // entries are 8 bytes each and start at offset 20
            for (int i2 = 0; i2 < i && (i2 * 8) + 28 <= data.length; i2++) {
                byte[] part = ByteUtils.getBytesPart(data, (i2 * 8) + 20, 8);
                Intrinsics.checkNotNullExpressionValue(part, "getBytesPart(...)");
                this.entries.add(new ProcessClass(part));
            }
        }
    }

    /**
     * The type is cast to one byte; the other seven bytes are zero.
     */
    private final ProcessClass createEntry(int type) {
        return new ProcessClass(new byte[]{(byte) type, 0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * Returns the data of the first type-6 entry, or eight zero bytes when none exists.
     */
    public final byte[] getPayload() {
        if (this.blockCount > 0) {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ProcessClass processClass = (ProcessClass) it.next();
                if (processClass.getType() == 6) {
                    return processClass.getData();
                }
            }
        }
        return new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    }

    public final boolean isValid() {
        if (this.blockCount > 0) {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                if (((ProcessClass) it.next()).getType() == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When no type-5 entry exists, the placeholder returned is not added to entries, so each call
     * makes a new one.
     */
    public final ProcessClass findType5Entry() {
        for (ProcessClass processClass : (ArrayList<ProcessClass>) this.entries) {
            if (processClass.getType() == 5) {
                Intrinsics.checkNotNull(processClass);
                return processClass;
            }
        }
        return createEntry(5);
    }

    public final ProcessClass findType6Entry() {
        for (ProcessClass processClass : (ArrayList<ProcessClass>) this.entries) {
            if (processClass.getType() == 6) {
                Intrinsics.checkNotNull(processClass);
                return processClass;
            }
        }
        return createEntry(6);
    }

    private String date;
    private String label;
    private ArrayList entries;
    private int blockCount;
    private int blockSize;
    private int timeMs;
}
