/*
 * Supplies one shared three-argument lambda. It looks up the string resource Strings.buttonText
 * and passes it to Text.b. UdsSafCalibrationSingletons wraps it as lambda1 under the key
 * -1658480521.
 */
package app.calibration;

import I.Text;
import K.ComposeRuntime;
import K.Composer;
import Y2.Strings;
import kotlin.Unit;
import t0.StringResources;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import w.RowScope;

final class ButtonContentLambda extends Lambda implements Function3 {
   public static final ButtonContentLambda INSTANCE = new ButtonContentLambda();

   ButtonContentLambda() {
      super(3);
   }

   /**
    * The receiver must be non-null, because checkNotNullParameter throws otherwise. The $changed
    * mask test runs before any other work, so a skipped call never reads the string resource.
    */
   public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Skip when nothing changed and the composer allows skipping
      if (($changed & 81) == 16 && $composer.D()) {
         $composer.e();
      } else {
         // ComposeRuntime.S gets the same key that wraps this lambda, plus a label naming the
         // source file and line. R sits behind the same G() check so the two calls stay paired.
         if (ComposeRuntime.G()) {
            ComposeRuntime.S(-1658480521, $changed, -1, "com.example.diagapp.gui.fragments.udsSafCalibration.ComposableSingletons$UdsSafCalibrationScreenKt.lambda-1.<anonymous> (UdsSafCalibrationScreen.kt:180)");
         }

         Text.b(StringResources.a(Strings.buttonText, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         if (ComposeRuntime.G()) {
            ComposeRuntime.R();
         }
      }

   }

   @Override
   public Object invoke(Object o, Object o1, Object o2) {
      // Untyped bridge: it casts each argument, unboxes the int and returns Unit.INSTANCE. A wrong
      // argument type throws ClassCastException.
      this.invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
      return Unit.INSTANCE;
   }
}
