/*
 * Composable body that draws SensorCalibrationScreen, skipping it when Compose reports unchanged
 * inputs and wrapping it in trace events while tracing runs. The untyped invoke casts the
 * composer, unboxes the flags, calls the typed invoke and returns Unit.
 */
package app.bms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.calibration2.EsaSensorCalibrationKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SafLambdaTwo extends Lambda implements Function2 {
    public static final SafLambdaTwo INSTANCE = new SafLambdaTwo();

    SafLambdaTwo() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Flags masked to 2 with skipping allowed keep the previous output, so the sensor screen
        // is not drawn again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1017035990, changed, -1, "de.example.bmwbike.bmwbikecu.ecu.ComposableSingletons$CuXSAFKt.lambda-2.<anonymous> (CuXSAF.kt:47)");
            }
            EsaSensorCalibrationKt.SensorCalibrationScreen(composer, 0);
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
