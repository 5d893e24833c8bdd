package standin;

/**
 * A stand-in keyless ride unit: it keeps the ids of four keys as the tyre pressure unit keeps its
 * sensors' ids, keys 1 and 2 written under E0 81 and E0 82 and read together under E0 75, keys 3
 * and 4 written under B0 4E and B0 4D and read together under B0 4C, and learns them the same
 * way (position 0 to 3 in byte 4 of the learn and check routines). The keys at positions 1, 2 and
 * 4 are in reach, the one at 3 is not.
 */
public class KeylessUnit extends TyrePressureUnit {
    public KeylessUnit(int code) {
        super(code, new int[]{0xE075, 0xE081, 0xE082, 0xB04C, 0xB04E, 0xB04D}, 7000001L, 7000002L, -1L, 7000004L);
    }
}
