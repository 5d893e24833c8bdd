/*
 * Holds each content lambda wrapped by ComposableLambdaKt.composableLambdaInstance under the key
 * its body uses for tracing, created once during static initialisation so every caller shares the
 * same instances.
 */
package app.calibration2;

import S.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Singleton holder for the composable lambdas of the sensor calibration screen
public final class SensorCalibrationLambdas {
   public static final SensorCalibrationLambdas INSTANCE = new SensorCalibrationLambdas();
   public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(67417704, false, FilledButtonContent.INSTANCE);
   public static Function3 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1513624538, false, OutlinedButtonContent.INSTANCE);
   public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(-1785985521, false, SectionContent.INSTANCE);
   /**
    * lambda_4 wraps DividerContent and has no getter, so callers read the static field directly.
    */
   public static Function2 lambda_4 = ComposableLambdaKt.composableLambdaInstance(-299883254, false, DividerContent.INSTANCE);

   public final Function3 getLambda_1() {
      return lambda_1;
   }

   public final Function3 getLambda_2() {
      return lambda_2;
   }

   /**
    * Returns the SectionContent wrapper, which DividerContent passes as content to U_2.a.
    */
   public final Function2 getLambda_3() {
      return lambda_3;
   }
}
