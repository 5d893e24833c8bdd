package standin;

/**
 * The vehicle order a stand-in unit answers for 22 3F 1F: marker 3, then the production date,
 * model, type, paint and upholstery codes, each four characters in 6-bit form in 3 bytes, and no
 * option codes.
 */
public final class VehicleOrder {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPRSTUVWXYZ?????_";

    private VehicleOrder() {
    }

    /** The DID value for the codes given, each of four characters (digits, letters or _). */
    public static byte[] of(String date, String model, String type, String paint, String upholstery) {
        String[] codes = {date, model, type, paint, upholstery};
        byte[] value = new byte[17];
        value[0] = 3;
        for (int i = 0; i < codes.length; i++) {
            int packed = 0;
            for (char c : codes[i].toCharArray()) {
                packed = (packed << 6) | sixBits(c);
            }
            value[1 + 3 * i] = (byte) (packed >> 16);
            value[2 + 3 * i] = (byte) (packed >> 8);
            value[3 + 3 * i] = (byte) packed;
        }
        value[16] = (byte) 0xFF;
        return value;
    }

    private static int sixBits(char c) {
        if (Character.isDigit(c)) return 0x10 | (c - '0');
        int index = LETTERS.indexOf(c);
        return index < 15 ? 0x20 | (index + 1) : 0x30 | (index - 15);
    }
}
