/*
 * Builds a four-value code list from bit fields of one integer, and shortens a 17-character string
 * to its last seven characters.
 */
package app.coding;

import java.util.ArrayList;

public final class CodeHelper {
    public static final CodeHelper INSTANCE = new CodeHelper();

    private CodeHelper() {
    }

    /**
     * Example: 165 (0xA5) gives [5, 16, 33, 49]. The low nibble gives 5, clear bit 4 gives 16,
     * bits 5–6 equal to 32 give 33, and set bit 7 gives 49. Bits above 7 are ignored.
     */
    public final ArrayList buildCodes(int codeYear) {
        ArrayList codes = new ArrayList();
        codes.add(codeYear & 15);
        codes.add((codeYear & 16) == 16 ? 17 : 16);
        Integer codeType = 32;
        if ((codeYear & 96) == 96) {
            codeType = 35;
        } else if ((codeYear & 64) == 64) {
            codeType = 34;
        } else if ((codeYear & 32) == 32) {
            codeType = 33;
        }

        codes.add(codeType);
        codes.add((codeYear & 128) == 128 ? 49 : 48);
        return codes;
    }

    /**
     * Only an exactly 17-character value is cut, to indices 10–16; any other length comes back
     * unchanged.
     */
    public final String trimVin(String vin) {
        if (vin.length() == 17) {
            vin = vin.substring(10, 17);
        }

        return vin;
    }
}
