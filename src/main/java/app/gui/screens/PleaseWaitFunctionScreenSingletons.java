/*
 * Holds one shared button label, pleaseWaitButtonLabel, built by S.c_2.c with key -399518081. It
 * draws the StringIds.abortLabel text, and getOkButtonContent returns it.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import app.ids.StringIds;

import u4.q_2;

import v4.p_2;

import w.G_2;

public final class PleaseWaitFunctionScreenSingletons {
   public static final PleaseWaitFunctionScreenSingletons INSTANCE = new PleaseWaitFunctionScreenSingletons();
   /**
    * A mutable static: getOkButtonContent returns whatever it holds when called.
    */
   public static q_2 pleaseWaitButtonLabel = S.c_2.c(-399518081, false, PleaseWaitButtonLabel.INSTANCE);

   public final q_2 getOkButtonContent() {
      return pleaseWaitButtonLabel;
   }

   static final class PleaseWaitButtonLabel extends p_2 implements q_2 {
      public static final PleaseWaitButtonLabel INSTANCE = new PleaseWaitButtonLabel();

      PleaseWaitButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
         v4.o_2.g($this$Button, "$this$Button");
         // The e() skip requires changed & 81 to be exactly 16 and D() to be true. For example,
         // changed = 16 may skip, while 17 draws.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(-399518081, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$PleaseWaitFunctionScreenKt.lambda-1.<anonymous> (PleaseWaitFunctionScreen.kt:63)");
            }

            // On each draw the abort string is fetched through t0.c_2.a and passed to e0_2.b with
            // null or zero elsewhere.
            e0_2.b(t0.c_2.a(StringIds.abortLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         // Unboxes the arguments for invoke and returns w_2.a.
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }
}
