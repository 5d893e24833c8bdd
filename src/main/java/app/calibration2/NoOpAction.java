package app.calibration2;

import h4.Unit;

import u4.Function0;

import v4.Lambda;

/**
 * Zero-argument callback that does nothing and returns Unit.
 */
final class NoOpAction extends Lambda implements Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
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
