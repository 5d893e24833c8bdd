package I;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

/** Stand-in for androidx.compose.material3.AppBarKt under its renamed name: {@code c} is TopAppBar. */
public final class a_2 {
    private a_2() {
    }

    public static void c(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions, WindowInsets windowInsets,
            g0_2 colors, TopAppBarScrollBehavior scrollBehavior, K.m_2 composer, int changed, int defaults) {
        AppBarKt.TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors == null ? null : colors.colors,
                scrollBehavior, composer, changed, defaults);
    }
}
