package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for androidx.compose.animation.AnimationModifierKt under its renamed name: {@code b} is
 * animateContentSize(animationSpec, finishedListener) with its default mask.
 */
public final class f_2 {
    private f_2() {
    }

    public static W.h_2 b(Modifier modifier, FiniteAnimationSpec animationSpec, Function2 finishedListener, int mask, Object marker) {
        return new W.h_2(AnimationModifierKt.animateContentSize(modifier, animationSpec, (mask & 2) != 0 ? null : finishedListener));
    }
}
