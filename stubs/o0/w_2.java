package o0;

import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

/** Stand-in for androidx.compose.ui.layout.LayoutKt under its renamed name: {@code a} is materializerOf. */
public final class w_2 {
    private w_2() {
    }

    public static u4.q_2 a(androidx.compose.ui.Modifier modifier) {
        Function3 materializer = LayoutKt.materializerOf(modifier);
        return materializer::invoke;
    }
}
