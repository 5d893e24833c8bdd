/*
 * Composable body that, unless skipped, calls
 * EsaSensorCalibrationKt.PerformSensorCalibrationContent with fixed literals and two empty
 * callbacks, tracing under the key lambda_3 uses in SensorCalibrationLambdas, which DividerContent
 * composes as its content.
 */
package app.calibration2;

import K.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class SectionContent extends Lambda implements Function2 {
   public static final SectionContent INSTANCE = new SectionContent();

   SectionContent() {
      super(2);
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skip when the inputs are unchanged and the composer allows skipping
      if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1785985521, $changed, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.ComposableSingletons$UdsEsaSensorCalibrationScreenKt.lambda-3.<anonymous> (UdsEsaSensorCalibrationScreen.kt:213)");
         }

         // Only the composer comes from the caller, so every run shows the same values, and
         // actions routed to NoOpAction or NoOpDismissAction change nothing.
         EsaSensorCalibrationKt.PerformSensorCalibrationContent("function name", 1, "", true, NoOpAction.INSTANCE, NoOpDismissAction.INSTANCE, $composer, 224694);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
