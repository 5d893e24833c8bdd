package app.model;

import java.util.Locale;

import app.bits.CodingUtils;

/**
 * One measurement read from a response buffer at a fixed offset, decoded with the format in
 * dataType.
 */
public final class MeasurementDefinition {
    private String mnemonic;
    private int offset;
    private int length;
    private byte[] payload;
    private int byteCount;
    private DataFormat dataType;

    private double factor;
    private double addend;

    /**
     * Creates a new instance of this class
     *
     * @param mnemonic Measurement value mnemonic
     * @param offset   Measurement value data offset
     * @param dataType Measurement value data type
     * @param length   length of measurement value
     * @param addend   Measurement value addend
     * @param factor   Measurement value factor
     */
    public MeasurementDefinition(
        String mnemonic,
        int offset,
        DataFormat dataType,
        int length,
        double addend,
        double factor
    ) {
        // payload starts empty and byteCount stays 0 with this constructor.
        payload = new byte[0];
        this.mnemonic = mnemonic;
        this.offset = offset;
        this.dataType = dataType;
        this.length = length;
        this.addend = addend;
        this.factor = factor;
    }

    public final byte[] getPayload() {
        return payload;
    }

    public final int getByteCount() {
        return byteCount;
    }

    public final DataFormat getDataType() {
        return dataType;
    }

    public final double getFactor() {
        return factor;
    }

    public final String getMnemonic() {
        return mnemonic;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getLength() {
        return length;
    }

    /**
     * Returns the measurement value, formatted as string and based on given data bytes,
     * or "---" if the data bytes are too short
     * @return a String object
     */
    public final String formatValue(byte[] dataBytes) {
        // Checks that the value fits: with 6 bytes, offset 2 and a 4-byte format, the last byte
        // read is index 5 and passes, while offset 3 returns "---". The check uses the format's
        // length, not the length field.
        if (dataBytes.length - 1 >= offset + dataType.getLength() - 1) {
            double value = CodingUtils.readValue(dataBytes, dataType, offset);
            // Uses the default locale, so the decimal mark may be a comma; ResultItem.parseValue
            // accepts that.
            return String.format(
                Locale.getDefault(),
                "%.2f",
                value * factor + addend
            );
        } else return "---";
    }

    /**
     * Creates a new instance of this class
     *
     * @param mnemonic Measurement value mnemonic
     * @param offset   Measurement value data offset
     * @param dataType Measurement value data type
     * @param length   length of measurement value
     * @param addend   Measurement value addend
     * @param factor   Measurement value factor
     * @param cmd      command bytes
     * @param numBytes byte count
     */
    public MeasurementDefinition(
        String mnemonic,
        int offset,
        DataFormat dataType,
        int length,
        double addend,
        double factor,
        byte[] cmd,
        int numBytes
    ) {
        this.mnemonic = mnemonic;
        this.offset = offset;
        this.dataType = dataType;
        this.length = length;
        this.addend = addend;
        this.factor = factor;
        // cmd is kept by reference, not copied.
        payload = cmd;
        byteCount = numBytes;
    }
}
