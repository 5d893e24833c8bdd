package view.animation;

import android.animation.TimeInterpolator;
import android.content.Context;
import com.google.android.material.motion.MotionUtils;

/** Stand-in for com.google.android.material.motion.MotionUtils under a renamed name: {@code g} is resolveThemeInterpolator, {@code f} resolveThemeDuration. */
final class d_2 {
    private d_2() {
    }

    static TimeInterpolator g(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attrResId, defaultInterpolator);
    }

    static int f(Context context, int attrResId, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attrResId, defaultDuration);
    }
}
