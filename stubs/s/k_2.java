package s;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

/** Stand-in for androidx.compose.animation.core.AnimationSpecKt under its renamed name: {@code i} is tween with its default mask. */
public final class k_2 {
    private k_2() {
    }

    public static TweenSpec i(int durationMillis, int delayMillis, Easing easing, int mask, Object marker) {
        return AnimationSpecKt.tween((mask & 1) != 0 ? 300 : durationMillis, (mask & 2) != 0 ? 0 : delayMillis,
                (mask & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }
}
