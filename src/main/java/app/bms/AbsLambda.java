/*
 * Composable body that draws PressureTestScreen, or skips it when Compose reports its inputs
 * unchanged, with trace events around the call while tracing runs. The untyped invoke unboxes the
 * composer and flag arguments, forwards them to the typed invoke and returns Unit.
 */
package app.bms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.bleed.PressureTestScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class AbsLambda extends Lambda implements Function2 {
    public static final AbsLambda INSTANCE = new AbsLambda();

    AbsLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // When the masked change flags equal 2 and the composer allows skipping, the previous
        // output is kept and the screen is not drawn again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1507884919, changed, -1, "de.example.bmwbike.bmwbikecu.ecu.ComposableSingletons$CuAABS3Kt.lambda-1.<anonymous> (CuAABS3.kt:87)");
            }
            PressureTestScreenKt.PressureTestScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
