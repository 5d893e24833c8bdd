package app.bits;

import app.ecu.model.CellDefinition;
import app.ecu.model.RangeRow;
import app.model.DataFormat;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads values out of answers and works on coding bytes under bit masks.
 */
public final class CodingUtils {

    private CodingUtils() {
    }

    /**
     * Big-endian value of the format's length at offset. The dtUNSIGNED_* types read unsigned,
     * the others signed, so 0xFF read as dtBYTE gives -1.
     */
    public static int readValue(byte[] data, DataFormat format, int offset) {
        int length = format.getLength();
        int value = 0;
        for (int i = 0; i < length; i++) value = (value << 8) | (data[offset + i] & 0xFF);
        switch (format.getDataType()) {
            case dtBYTE:
            case dtCHAR:
                return (byte) value;
            case dtSHORT_INT:
                return (short) value;
            default:
                return value;
        }
    }

    /**
     * Text of one cell of a 0x62 answer. The cell's size bytes from dataOffset + its offset are
     * read unsigned and big-endian. A TAB_GLOBAL cell gives its table's text for those bytes. A
     * LIST cell keeps the bits of its max value, a DIGITAL cell becomes 0 or 1 from them; with
     * range rows, either gives the text id of the row whose value matches, or "-" when none does.
     * Any other cell gives raw * gain / bias + base value with its precision as decimals.
     */
    public static String formatValue(byte[] response, int dataOffset, CellDefinition cell) {
        int start = dataOffset + cell.getOffset();
        byte[] part = ByteUtils.copyRange(response, start, cell.getSize());
        long raw = ByteUtils.bytesToUnsignedLong(part);
        switch (cell.getDataType()) {
            case RES_DATA_TYPE_TAB_GLOBAL:
                return cell.getTable().lookupText(part);
            case RES_DATA_TYPE_DIGITAL:
                raw = (raw & cell.getMaxValue()) != 0 ? 1 : 0;
                return lookupRange(cell, raw);
            case RES_DATA_TYPE_LIST:
                raw = raw & cell.getMaxValue();
                return lookupRange(cell, raw);
            default:
                double value = raw * cell.getGain() / cell.getBias() + cell.getBaseValue();
                return String.format(Locale.getDefault(), "%." + Math.max(0, cell.getPrecision()) + "f", value);
        }
    }

    private static String lookupRange(CellDefinition cell, long raw) {
        ArrayList<RangeRow> tabs = cell.getTabs();
        if (tabs.isEmpty()) return String.valueOf(raw);
        for (RangeRow row : tabs) {
            if (row.getValue() != null && row.getValue().longValue() == raw) {
                return String.valueOf(row.getStep());
            }
        }
        return "-";
    }

    /** The bits of value under mask replace those of current; the others stay. */
    public static byte insertBits(byte current, byte value, byte mask) {
        return (byte) ((current & ~mask) | (value & mask));
    }

    /** Only the bits of value under the binary mask text, e.g. "00001111". */
    public static byte extractBits(byte value, String mask) {
        return (byte) (value & binaryStringToByte(mask));
    }

    /** Each byte kept to the bits of mask. */
    public static byte[] applyMask(byte[] data, byte mask) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) result[i] = (byte) (data[i] & mask);
        return result;
    }

    /** "10000001" gives 0x81. */
    public static byte binaryStringToByte(String bits) {
        return (byte) Integer.parseInt(bits.trim(), 2);
    }
}
