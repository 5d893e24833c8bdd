/*
 * Decodes a process class entry of at least eight bytes: byte 0 is a class id, the slice from
 * getBytesPart(data, 1, 4) is the serial, and bytes 5 to 7 are the three version parts. The
 * constructor derives every string form at once. getHexCode, getSign and getFileKey combine these
 * forms for backup encoding, display and the native table key used by CodingJob.
 */
package app.coding2;

import D4.g_2;
import app.bits.ByteUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class ProcessClass {
    private final int processClassId;
    private final String majorVersion;

    private final String minorVersion;

    private final String patchVersion;

    private final String majorHex;

    private final String minorHex;

    private final String patchHex;

    private final byte[] serialBytes;
    private final String dottedVersion;
    /**
     * Joins the class name, serial hex and dotted version with '-'. getFileKey relies on the first
     * five characters being the name and the dash after it.
     */
    private final String label;
    private final String serialHex;
    private final byte[] data;

    /** The 8 bytes of the entry as read from the SVK. */
    public final byte[] getData() {
        return this.data;
    }

    public final String getSign() {
        return this.label;
    }

    public final byte[] getSerialBytes() {
        return this.serialBytes;
    }

    public final String getSerialHex() {
        return this.serialHex;
    }

    public final int getType() {
        return this.processClassId;
    }

    public final String getDottedVersion() {
        return this.dottedVersion;
    }

    public ProcessClass(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Reads up to data[7], so fewer than eight bytes throws ArrayIndexOutOfBoundsException.
        this.data = data;
        this.processClassId = ByteUtils.toUnsignedInt(data[0]);
        String majorVersion = ByteUtils.byteTo3PosIntString(data[5]);
        Intrinsics.checkNotNullExpressionValue(majorVersion, "byteTo3PosIntString(...)");
        this.majorVersion = majorVersion;
        String minorVersion = ByteUtils.byteTo3PosIntString(data[6]);
        Intrinsics.checkNotNullExpressionValue(minorVersion, "byteTo3PosIntString(...)");
        this.minorVersion = minorVersion;
        String patchVersion = ByteUtils.byteTo3PosIntString(data[7]);
        Intrinsics.checkNotNullExpressionValue(patchVersion, "byteTo3PosIntString(...)");
        this.patchVersion = patchVersion;
        byte[] serialBytes = ByteUtils.getBytesPart(data, 1, 4);
        Intrinsics.checkNotNullExpressionValue(serialBytes, "getBytesPart(...)");
        this.serialBytes = serialBytes;
        // Each version part comes from ByteUtils.byteTo3PosIntString, and the parts are joined
        // with dots.
        this.dottedVersion = this.majorVersion + '.' + this.minorVersion + '.' + this.patchVersion;
        this.label = nameForClass(this.processClassId) + '-' + ByteUtils.bytesToHex(this.serialBytes) +'-' + this.majorVersion + '.' + this.minorVersion + '.' + this.patchVersion;
        String serialHex = ByteUtils.bytesToHex(serialBytes);
        Intrinsics.checkNotNullExpressionValue(serialHex, "bytesToHex(...)");
        this.serialHex = serialHex;
        // %02x on a Byte prints two lowercase hex digits and treats negative values as unsigned,
        // so 0x0A gives "0a" and -1 gives "ff".
        this.majorHex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(data[5])}, 1));
        Intrinsics.checkNotNullExpressionValue(this.majorHex, "format(...)");
        this.minorHex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(data[6])}, 1));
        Intrinsics.checkNotNullExpressionValue(this.minorHex, "format(...)");
        this.patchHex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(data[7])}, 1));
        Intrinsics.checkNotNullExpressionValue(this.patchHex, "format(...)");
    }

    /**
     * Serial hex followed by the two-digit hex major, minor and patch; CodingJob.encodeBackup
     * passes this string to the backup codec.
     */
    public final String getHexCode() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.serialHex);
        sb.append(this.majorHex);
        sb.append(this.minorHex);
        sb.append(this.patchHex);
        return sb.toString();
    }

    /**
     * Maps known class ids to four-letter names. Any other id gives "----", so the name part is
     * always four characters long.
     */
    private String nameForClass(int i) {
        switch (i) {
            case 0x0001:
                return "HWEL";
            case 0x0002:
                return "HWAP";
            case 0x0003:
                return "HWFR";
            case 0x0004:
                return "GWTB";
            case 0x0005:
                return "CAFD";
            case 0x0006:
                return "BTLD";
            case 0x0007:
                return "FLSL";
            case 0x0008:
                return "SWFL";
            case 0x0009:
                return "SWFF";
            case 0x000A:
                return "SWPF";
            case 0x000B:
                return "ONPS";
            case 0x000C:
                return "IBAD";
            case 0x000D:
                return "SWFK";
            case 0x000F:
                return "FAFP";
            case 0x0010:
                return "FCFA";
            case 0x001A:
                return "TLRT";
            case 0x001B:
                return "TPRG";
            case 0x001C:
                return "BLUP";
            case 0x001D:
                return "FLUP";
            case 0x00A0:
                return "ENTD";
            case 0x00A1:
                return "NAVD";
            case 0x00A2:
                return "FCFN";
            case 0x00C0:
                return "SWUP";
            case 0x00C1:
                return "SWIP";

            default:
                return "----";
        }
    }

    public final String getFileKey() {
        String label = this.label;
        // Every name from nameForClass has four characters, so substring(5) drops the name and the
        // '-' after it, leaving the serial hex and the version.
        String fileKey = label.substring(5);
        Intrinsics.checkNotNullExpressionValue(fileKey, "substring(...)");
        // Calls g_2.p twice: first with '.' and '_', then with '-' and '_'.
        fileKey = g_2.p(g_2.p(fileKey, '.', '_', false, 4, null), '-', '_', false, 4, null);
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        // Locale.US keeps lower-casing independent of the device locale, for example of the
        // Turkish dotless i.
        fileKey = fileKey.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(fileKey, "toLowerCase(...)");
        return fileKey;
    }
}
