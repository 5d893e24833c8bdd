/*
 * Keeps each calibration-screen lambda wrapped by ComposableLambdas.c and gives them out through
 * getters. Each lambda is keyed with the same number its own trace call uses.
 */
package app.calibration;

import S.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UdsSafCalibrationSingletons {
   public static final UdsSafCalibrationSingletons INSTANCE = new UdsSafCalibrationSingletons();
   /**
    * These fields are public, static and not final, so assigning a new value to one changes what
    * its getter returns from then on.
    */
   public static Function3 lambda1 = ComposableLambdas.c(-1658480521, false, ButtonContentLambda.INSTANCE);
   public static Function3 lambda2 = ComposableLambdas.c(-829016267, false, OutlinedButtonContentLambda.INSTANCE);
   public static Function2 lambda3 = ComposableLambdas.c(428369535, false, CheckboxLabelLambda.INSTANCE);
   public static Function2 lambda4 = ComposableLambdas.c(-1296638406, false, ImageContentLambda.INSTANCE);

   public final Function3 getButtonLambda() {
      return lambda1;
   }

   public final Function3 getOutlinedButtonLambda() {
      return lambda2;
   }

   public final Function2 getCheckboxLambda() {
      return lambda3;
   }
}
