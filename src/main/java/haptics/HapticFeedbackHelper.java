/*
 * Turns a haptic code into a vibration on the given view. The reject code plays the long-press
 * pattern and the confirm code the text-handle-move pattern.
 */
package haptics;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class HapticFeedbackHelper implements HapticFeedback {
    private final View view;
    public HapticFeedbackHelper(View view) {
        this.view=view;
    }

    @Override
    public void performFeedback(int code) {
        // Codes that match neither constant produce no feedback.
        if (HapticFeedbackUtil.isEqual(code, HapticFeedbackUtil.values.getRejectCode()))
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        else if (HapticFeedbackUtil.isEqual(code, HapticFeedbackUtil.values.getConfirmCode()))
            view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
    }
}
