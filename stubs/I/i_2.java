package I;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Stand-in for androidx.compose.material3.CardKt under its renamed name: {@code a} is Card, {@code b} the clickable Card. */
public final class i_2 {
    private i_2() {
    }

    public static void a(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, K.m_2 composer, int changed, int defaults) {
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, f_2 colors, CardElevation elevation,
            BorderStroke border, MutableInteractionSource interactionSource, Function3 content, K.m_2 composer, int changed,
            int defaults) {
        CardKt.Card(onClick, modifier, enabled, shape, colors == null ? null : colors.colors, elevation, border, interactionSource,
                content, composer, changed, defaults);
    }
}
