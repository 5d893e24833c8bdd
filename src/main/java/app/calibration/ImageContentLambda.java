/*
 * Shared two-argument lambda, wrapped as lambda4, that calls Scaffold.a and hands it lambda3.
 * Composing it therefore leads on to CheckboxLabelLambda and then to PerformCalibrationScreen.
 */
package app.calibration;

import I.AppTheme;
import I.Scaffold;
import K.ComposeRuntime;
import K.Composer;
import W.Modifier;
import androidx.compose.foundation.layout.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ImageContentLambda extends Lambda implements Function2 {
   public static final ImageContentLambda INSTANCE = new ImageContentLambda();

   ImageContentLambda() {
      super(2);
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skip when nothing changed and the composer allows skipping
      if (($changed & 11) == 2 && $composer.D()) {
         $composer.e();
      } else {
         if (ComposeRuntime.G()) {
            ComposeRuntime.S(-1296638406, $changed, -1, "com.example.diagapp.gui.fragments.udsSafCalibration.ComposableSingletons$UdsSafCalibrationScreenKt.lambda-4.<anonymous> (UdsSafCalibrationScreen.kt:207)");
         }

         // Calling getCheckboxLambda here first loads UdsSafCalibrationSingletons, which builds
         // all four wrapped lambdas. The AppTheme value is fetched through $composer on each call
         // that is not skipped.
         Scaffold.a(i_2.f(Modifier.a_5, 0.0F, 1, (Object)null), null, AppTheme.a.a($composer, AppTheme.b).a(), 0L, 0.0F, 0.0F, null, UdsSafCalibrationSingletons.INSTANCE.getCheckboxLambda(), $composer, 12582918, 122);
         if (ComposeRuntime.G()) {
            ComposeRuntime.R();
         }
      }

   }

   @Override
   public Object invoke(Object o, Object o1) {
      // Casts and unboxes the untyped arguments, then returns Unit.INSTANCE once the typed invoke
      // has finished.
      this.invoke((Composer) o, ((Number) o1).intValue());
      return Unit.INSTANCE;
   }
}
