/*
 * Shared two-argument lambda, wrapped as lambda3 and returned by getCheckboxLambda. It calls
 * PerformCalibrationScreen with fixed arguments and two callbacks that do nothing.
 */
package app.calibration;

import K.ComposeRuntime;
import K.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CheckboxLabelLambda extends Lambda implements Function2 {
   public static final CheckboxLabelLambda INSTANCE = new CheckboxLabelLambda();

   CheckboxLabelLambda() {
      super(2);
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skip when nothing changed and the composer allows skipping
      if (($changed & 11) == 2 && $composer.D()) {
         $composer.e();
      } else {
         if (ComposeRuntime.G()) {
            ComposeRuntime.S(428369535, $changed, -1, "com.example.diagapp.gui.fragments.udsSafCalibration.ComposableSingletons$UdsSafCalibrationScreenKt.lambda-3.<anonymous> (UdsSafCalibrationScreen.kt:211)");
         }

         // Every argument is fixed: 1, an empty string and true, then LeadingLambda and
         // TrailingLambda, whose invoke methods do nothing, and finally 28086.
         UdsSafCalibrationScreenKt.PerformCalibrationScreen(1, "", true, LeadingLambda.INSTANCE, TrailingLambda.INSTANCE, $composer, 28086);
         if (ComposeRuntime.G()) {
            ComposeRuntime.R();
         }
      }

   }

   @Override
   public Object invoke(Object o, Object o1) {
      // Casts and unboxes the untyped arguments, delegates to the typed invoke and returns
      // Unit.INSTANCE.
      this.invoke((Composer) o, ((Number) o1).intValue());
      return Unit.INSTANCE;
   }
}
