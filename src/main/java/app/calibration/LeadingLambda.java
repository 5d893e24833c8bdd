/*
 * Does nothing. CheckboxLabelLambda passes it to PerformCalibrationScreen as the fourth argument,
 * and invoke only returns Unit.INSTANCE.
 */
package app.calibration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LeadingLambda extends Lambda implements Function0 {
   public static final LeadingLambda INSTANCE = new LeadingLambda();

   LeadingLambda() {
      super(0);
   }

   public final void run() {
   }

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }
}
