/*
 * Composable body that draws KwpBmskEngineSyncScreen, skipping the call when Compose reports
 * nothing changed and emitting trace events around it while tracing runs. The two-argument Object
 * invoke casts and unboxes its arguments, then calls the typed invoke.
 */
package app.bms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.diagnostics.calibration.KwpBmskEngineSyncScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BmsKp2Lambda extends Lambda implements Function2 {
    public static final BmsKp2Lambda INSTANCE = new BmsKp2Lambda();

    BmsKp2Lambda() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // A masked flag value of 2 plus a composer that permits skipping means the earlier output
        // stays, so the screen function is not called.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1291813678, changed, -1, "de.example.bmwbike.bmwbikecu.ecu.ComposableSingletons$BB_KWP_BMSKP2Kt.lambda-1.<anonymous> (BB_KWP_BMSKP2.kt:118)");
            }
            KwpBmskEngineSyncScreenKt.KwpBmskEngineSyncScreen(composer, 0);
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
