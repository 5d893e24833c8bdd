/*
 * Composable body that takes only a composer and change flags and, unless skipped, calls U_2.a
 * with SensorCalibrationLambdas.getLambda_3 as its content, so the SectionContent calibration
 * section is composed inside it, with trace events under the key that SensorCalibrationLambdas
 * registers for lambda_4.
 */
package app.calibration2;

import I.C_2;
import I.U_2;

import K.Composer;
import androidx.compose.runtime.ComposerKt;

import W.h_2;

import androidx.compose.foundation.layout.i_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class DividerContent extends Lambda implements Function2 {
   public static final DividerContent INSTANCE = new DividerContent();

   DividerContent() {
      super(2);
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skip when the inputs are unchanged and the composer allows skipping
      if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-299883254, $changed, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.ComposableSingletons$UdsEsaSensorCalibrationScreenKt.lambda-4.<anonymous> (UdsEsaSensorCalibrationScreen.kt:209)");
         }

         // Passing lambda_3 here nests SectionContent in this call, so it runs whenever this body
         // does.
         U_2.a(i_2.f(h_2.a_5, 0.0F, 1, null), null, C_2.a.a($composer, C_2.b).a(), 0L, 0.0F, 0.0F, null, SensorCalibrationLambdas.INSTANCE.getLambda_3(), $composer, 12582918, 122);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts and unboxes its arguments, so a non-Composer or non-Number argument throws
      // ClassCastException, then returns Unit.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
