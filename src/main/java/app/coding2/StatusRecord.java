/*
 * Splits a status response into five three-byte StatusEntry values taken from offsets 3, 6, 9, 12
 * and 15, ignoring the first three bytes. Each entry turns its first byte into a StatusCode and
 * its other two bytes into a 16-bit value. Input shorter than 18 bytes gives five entries with
 * status NOT_SUPPORTED and value 0.
 */
package app.coding2;

import app.bits.ByteUtils;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusRecord {
    private final StatusEntry partOne;
    private final StatusEntry partTwo;
    private final StatusEntry partThree;
    private final StatusEntry partFour;
    private final StatusEntry partFive;
    private byte[] data;

    public StatusRecord(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // Short input is replaced by three zero bytes shared by all five entries, and each entry
        // decodes them to NOT_SUPPORTED with value 0.
        if (this.data.length < 18) {
            byte[] _data = new byte[3];
            for (int i = 0; i < 3; i++) {
                _data[i] = 0;
            }
            this.data = _data;
            this.partOne = new StatusEntry(this.data);
            this.partTwo = new StatusEntry(this.data);
            this.partThree = new StatusEntry(this.data);
            this.partFour = new StatusEntry(this.data);
            this.partFive = new StatusEntry(this.data);
            return;
        }
        // copyOfRange excludes the end index, so each slice is exactly three bytes; bytes past
        // index 17 are ignored.
        this.partOne = new StatusEntry(ArraysKt.copyOfRange(this.data, 3, 6));
        this.partTwo = new StatusEntry(ArraysKt.copyOfRange(this.data, 6, 9));
        this.partThree = new StatusEntry(ArraysKt.copyOfRange(this.data, 9, 12));
        this.partFour = new StatusEntry(ArraysKt.copyOfRange(this.data, 12, 15));
        this.partFive = new StatusEntry(ArraysKt.copyOfRange(this.data, 15, 18));
    }

    public enum StatusCode {
        B1(1),
        WAIT(2),
        NOT_SUPPORTED(0);

        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
        private final int value;

        StatusCode(int i) {
            this.value = i;
        }

    }

    public static final class StatusEntry {
        private final StatusCode status;

        private final int value;
        private final byte[] data;

        public StatusEntry(byte[] data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            // Any length other than three gives NOT_SUPPORTED and 0.
            if (data.length == 3) {
                int unsignedInt = ByteUtils.toUnsignedInt(data[0]);
                StatusCode values;
                // Codes 1 and 2 map to B1 and WAIT; 0 and every other value map to NOT_SUPPORTED.
                switch (unsignedInt) {
                    case 0:
                        values = StatusCode.NOT_SUPPORTED;
                        break;
                    case 1:
                        values = StatusCode.B1;
                        break;
                    case 2:
                        values = StatusCode.WAIT;
                        break;
                    default:
                        values = StatusCode.NOT_SUPPORTED;
                }
                this.status = values;
                // Big-endian, with byte 1 as the high byte: {1, 0x01, 0x2C} gives 0x012C = 300.
                this.value = (ByteUtils.toUnsignedInt(data[2]) + (ByteUtils.toUnsignedInt(data[1]) << 8));
                return;
            }
            this.status = StatusCode.NOT_SUPPORTED;
            this.value = 0;
        }

    }
}
