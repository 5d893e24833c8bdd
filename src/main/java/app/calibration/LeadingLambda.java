package app.calibration;

import kotlin.Unit;
import u4.Callback;
import kotlin.jvm.internal.Lambda;

/**
 * This does nothing and serves as a no-op callback for PerformCalibrationScreen in
 * CheckboxLabelLambda.
 */
final class LeadingLambda extends Lambda implements Callback {
   public static final LeadingLambda INSTANCE = new LeadingLambda();

   LeadingLambda() {
      super(0);
   }

   public final void run() {
   }

   @Override
   public Object call() {
      this.run();
      return Unit.INSTANCE;
   }
}
