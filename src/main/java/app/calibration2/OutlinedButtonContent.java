/*
 * Content lambda for a G_2 scope that resolves the StringIds.outlinedButtonLabel string resource
 * and passes it as the first argument to e0_2.b, with the same remaining arguments as
 * FilledButtonContent, tracing under key -1513624538, the key SensorCalibrationLambdas uses for
 * lambda_2.
 */
package app.calibration2;

import I.e0_2;

import K.Composer;
import androidx.compose.runtime.ComposerKt;

import app.rallemex.StringIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import w.G_2;

import androidx.compose.ui.res.StringResources_androidKt;

final class OutlinedButtonContent extends Lambda implements Function3 {
   public static final OutlinedButtonContent INSTANCE = new OutlinedButtonContent();

   OutlinedButtonContent() {
      super(3);
   }

   public final void invoke(G_2 $this$OutlinedButton, Composer $composer, int $changed) {
      // A null scope throws here, so the label is never resolved for it.
      Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
      // Skip when the inputs are unchanged and the composer allows skipping
      if (($changed & 0x51) != 16 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1513624538, $changed, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.ComposableSingletons$UdsEsaSensorCalibrationScreenKt.lambda-2.<anonymous> (UdsEsaSensorCalibrationScreen.kt:192)");
         }

         e0_2.b(StringResources_androidKt.stringResource(StringIds.outlinedButtonLabel, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // Casts the scope to G_2 and unboxes the flags, so an argument of another type throws
      // ClassCastException.
      this.invoke((G_2)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
