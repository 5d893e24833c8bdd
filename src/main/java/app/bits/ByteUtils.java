package app.bits;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Byte and hex helpers for requests, answers and table rows. Hex text is upper case without
 * separators unless a method says otherwise; bit positions count from bit 0 (the lowest) of the
 * first byte.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    /** Two upper-case hex digits, e.g. 0x0A gives "0A". */
    public static String toHexByte(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /** The wire form of a request: {0x22, 0xF1} gives "22F1". */
    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(toHexByte(b));
        return sb.toString();
    }

    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    /** Hex bytes joined by commas, e.g. "22,F1,50". */
    public static String bytesToHexComma(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(toHexByte(data[i]));
        }
        return sb.toString();
    }

    public static String toHexCommaString(byte[] data) {
        return bytesToHexComma(data);
    }

    /**
     * Reads pairs of hex digits; spaces, commas and other separators are skipped, so "22 F1,50"
     * and "22F150" give the same bytes. A trailing odd digit is dropped.
     */
    public static byte[] hexToBytes(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.digit(c, 16) >= 0) digits.append(c);
        }
        byte[] result = new byte[digits.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static byte[] hexStringToByteArray(String text) {
        return hexToBytes(text);
    }

    /** Hex text to int; an optional "0x" prefix is allowed. */
    public static int hexToInt(String text) {
        String value = text.trim();
        if (value.startsWith("0x") || value.startsWith("0X")) value = value.substring(2);
        return (int) Long.parseLong(value, 16);
    }

    public static byte hexToByte(String text) {
        return (byte) hexToInt(text);
    }

    /** True for text that parses as a decimal number. */
    public static boolean isNumeric(String text) {
        if (text == null) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** length bytes from offset. */
    public static byte[] copyRange(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    public static byte[] getBytesPart(byte[] data, int offset, int length) {
        return copyRange(data, offset, length);
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static byte[] concatTwoByteArrays(byte[] first, byte[] second) {
        return concatBytes(first, second);
    }

    /** The unsigned value as three decimal digits, e.g. 7 gives "007". */
    public static String byteTo3PosIntString(byte value) {
        return String.format("%03d", value & 0xFF);
    }

    /** The bytes read as one unsigned big-endian number. */
    public static int bigIntegerToInt(byte[] data) {
        return new BigInteger(1, data).intValue();
    }

    /** Big-endian value of up to four bytes. */
    public static int bytesToInt(byte[] data) {
        return (int) bytesToUnsignedLong(data);
    }

    public static long bytesToUnsignedLong(byte[] data) {
        long value = 0;
        for (byte b : data) value = (value << 8) | (b & 0xFF);
        return value;
    }

    /** Bit position counted over the whole array: position 19 is bit 3 of byte 2. */
    public static boolean isBitSetAt(byte[] data, int position) {
        return ((data[position / 8] >> (position % 8)) & 1) != 0;
    }

    public static boolean isBitSet(byte[] data, int position) {
        return isBitSetAt(data, position);
    }

    public static boolean isBitSet(byte[] data, int byteIndex, int bit) {
        return ((data[byteIndex] >> bit) & 1) != 0;
    }

    /** True when value shares a bit with the "0x.." mask text. */
    public static boolean hasMask(int value, String mask) {
        return (value & hexToInt(mask)) != 0;
    }

    public static int booleanToBit(boolean value) {
        return value ? 1 : 0;
    }

    /** Each byte as one character (ISO 8859-1). */
    public static String bytesToAsciiString(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    /** Only the printable ASCII characters 0x20 to 0x7E, trimmed. */
    public static String toPrintableString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (b >= 0x20 && b <= 0x7E) sb.append((char) b);
        }
        return sb.toString().trim();
    }

    public static String toText(byte[] data) {
        return toPrintableString(data);
    }

    /**
     * The key of a security access for a seed: every bit of the seed inverted. The stand-in
     * bike checks the key the same way.
     */
    public static byte[] scramble(byte[] seed) {
        byte[] key = new byte[seed.length];
        for (int i = 0; i < seed.length; i++) key[i] = (byte) ~seed[i];
        return key;
    }

    /** Makes carriage returns and line feeds visible in log lines. */
    public static String escapeString(String text) {
        return text.replace("\r", "\\r").replace("\n", "\\n");
    }
}
