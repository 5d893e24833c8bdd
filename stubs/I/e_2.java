package I;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Stand-in for androidx.compose.material3.ButtonKt under its renamed name: {@code a} is Button, {@code b} OutlinedButton. */
public final class e_2 {
    private e_2() {
    }

    public static void a(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            d_2 elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Function3 content, K.m_2 composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation == null ? null : elevation.elevation, border,
                contentPadding, interactionSource, content, composer, changed, defaults);
    }

    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Function3 content, K.m_2 composer, int changed, int defaults) {
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
                content, composer, changed, defaults);
    }
}
