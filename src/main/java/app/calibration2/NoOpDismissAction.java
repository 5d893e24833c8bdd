/*
 * Zero-argument callback with an empty body, whose shared instance SectionContent passes as the
 * sixth argument to PerformSensorCalibrationContent.
 */
package app.calibration2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpDismissAction extends Lambda implements Function0 {
   public static final NoOpDismissAction INSTANCE = new NoOpDismissAction();

   NoOpDismissAction() {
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
