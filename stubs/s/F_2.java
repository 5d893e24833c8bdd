package s;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/**
 * Stand-in for androidx.compose.animation.core.EasingKt under its renamed name. {@code f} is read
 * from its one use, the easing of a card's 300 ms size change, as FastOutSlowInEasing, the standard
 * easing that tween also takes by default.
 */
public final class F_2 {
    private F_2() {
    }

    public static Easing f() {
        return EasingKt.getFastOutSlowInEasing();
    }
}
