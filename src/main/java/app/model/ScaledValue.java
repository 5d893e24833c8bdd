/*
 * Turns a raw number or bit from control unit data into display text, kept in displayValue and
 * shown with its unit by getDisplayString. One constructor sets up a scaled value from a scale,
 * divisor, base offset and value type string. The other sets up a single bit with texts for its
 * two states, which updateFromBytes reads.
 */
package app.model;

import java.util.Locale;

import app.bits.ByteUtils;

public final class ScaledValue {

    private String text = "";

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    private String unit = "";
    private String valueType = "";
    private String name = "";
    private String unitName = "";

    private int id;         // id
    private double scale;   // mul

    public final String getDisplayString() {
        return displayValue + " " + unitName;
    }

    private double divisor;     // quotient
    private double baseOffset;  // add

    private int byteIndex;      // for bitmask
    private int bitIndex;
    private String displayValue = "";

    private String onValue = "";
    private String offValue = "";

    public ScaledValue(int id,
                String UWTEXT,
                String UW_EINH,
                String L_H,
                String UWTYP,
                String NAME,
                double scale,
                double divisor,
                double baseOffset
            ) {
        this.id = id;
        this.text = UWTEXT;
        this.unitName = UW_EINH;
        this.unit = L_H;
        this.valueType = UWTYP;
        this.name = NAME;
        this.scale = scale;
        this.divisor = divisor;
        this.baseOffset = baseOffset;
    }

    public ScaledValue(int id,
                String UWTEXT,
                int byteIndex,
                int index,
                String value0,
                String value1) {
        this.id = id;
        this.text = UWTEXT;
        this.byteIndex = byteIndex;
        this.bitIndex = index;
        this.onValue = value0; // is zero i. e. bit is not set
        this.offValue = value1; // is 1 i. e. bit is set
        this.unitName = "";
    }

    public final void updateFromBytes(byte[] value) {
        // The bit position counts whole bytes and then the bit, so byteIndex 2 and bitIndex 3 test
        // position 19. A set bit shows offValue and a clear one shows onValue.
        displayValue = ByteUtils.isBitSetAt(value, byteIndex * 8 + bitIndex) ? offValue : onValue;
    }

    public final void formatValue(int value) {
        // Example: value 100, scale 1, divisor 10 and baseOffset -40 give -30.0. A divisor of 0
        // makes tmp infinite or NaN.
        double tmp = baseOffset + (value * scale / divisor);
        if (valueType.equals("unsigned int")) {
            displayValue = String.format(Locale.getDefault(), "%.0f", tmp);
        } else {
            if (valueType.equals("hex2")) {
                // Ignores the scaling and prints only the low byte, so 300 becomes "2C".
                displayValue = String.format("%02X", value & 0xff);
            } else {
                if (valueType.startsWith("0x")) {
                    // A type text starting with "0x" is used as a mask: the raw value is checked
                    // against it, and the boolean result is printed as an integer.
                    displayValue = Integer.toString(ByteUtils.booleanToBit(ByteUtils.hasMask(value, valueType)));
                } else
                    displayValue = String.format(Locale.getDefault(), "%.2f", tmp);
            }
        }
    }

    public final void setDisplayValue(String value) {
        displayValue = value;
    }
}
