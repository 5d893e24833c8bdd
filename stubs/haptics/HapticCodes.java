package haptics;

import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

/**
 * Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedbackType's companion in a renamed
 * package: the reject code is LongPress, the confirm code TextHandleMove.
 */
public final class HapticCodes {
    public static final HapticCodes INSTANCE = new HapticCodes();

    private HapticCodes() {
    }

    private static int code(String getter) {
        try {
            return (Integer) HapticFeedbackType.Companion.getClass().getMethod(getter).invoke(HapticFeedbackType.Companion);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getRejectCode() {
        return code("getLongPress-5zf0vsI");
    }

    public int getConfirmCode() {
        return code("getTextHandleMove-5zf0vsI");
    }
}
