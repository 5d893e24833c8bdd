package t;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for androidx.compose.foundation.CanvasKt under its renamed name: {@code a} is Canvas. The
 * draw block gets the real draw scope wrapped in its stand-in, as it casts it.
 */
public final class i_2 {
    private i_2() {
    }

    public static void a(Modifier modifier, Function1 onDraw, K.m_2 composer, int changed) {
        CanvasKt.Canvas(modifier, (DrawScope scope) -> {
            onDraw.invoke(new e0.DrawScope(scope));
            return Unit.INSTANCE;
        }, composer, changed);
    }
}
