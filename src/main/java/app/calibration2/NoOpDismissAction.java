package app.calibration2;

import h4.Unit;

import u4.Function0;

import v4.Lambda;

/**
 * Zero-argument callback used as the second action; it does nothing.
 */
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
