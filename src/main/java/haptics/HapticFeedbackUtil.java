/*
 * Holds haptic codes as plain ints. The Constants singleton in values reads the reject and confirm
 * codes from HapticCodes on every call, and isEqual compares two codes by value.
 */
package haptics;

/**
 * Haptic feedback type, represented by its int code.
 */
public abstract class HapticFeedbackUtil {
    public static final class Constants {
        private Constants(){}
        public final int getRejectCode() {
            return HapticCodes.INSTANCE.getRejectCode();
        }

        public final int getConfirmCode() {
            return HapticCodes.INSTANCE.getConfirmCode();
        }
    }
    public static final Constants values = new Constants();

    /**
     * Returns the code unchanged; there is no wrapper type.
     */
    public static int of(int code) {
        return code;
    }

    public static final boolean isEqual(int code, int other) {
        return code == other;
    }

}
