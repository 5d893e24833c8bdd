package s;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.compose.animation.core.AnimateAsStateKt under its renamed name: {@code d} is animateFloatAsState with its defaults. */
public final class c_2 {
    private c_2() {
    }

    public static K.w1_2 d(float targetValue, AnimationSpec animationSpec, float visibilityThreshold, String label,
            Function1 finishedListener, K.m_2 composer, int changed, int defaults) {
        return new K.w1_2(AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, visibilityThreshold, label,
                finishedListener, composer, changed, defaults));
    }
}
