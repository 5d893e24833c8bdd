/*
 * Holds one shared button label, resultButtonLabel, built by S.c_2.c with key -1824452148. It
 * draws the StringIds.confirmLabel text, and getNextButtonContent returns it.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import app.ids.StringIds;

import u4.q_2;

import v4.p_2;

import w.G_2;

public final class ResultFunctionScreenSingletons {
   public static final ResultFunctionScreenSingletons INSTANCE = new ResultFunctionScreenSingletons();
   /**
    * The field is a mutable static, so the getter reflects its value at call time.
    */
   public static q_2 resultButtonLabel = S.c_2.c(-1824452148, false, ResultButtonLabel.INSTANCE);

   public final q_2 getNextButtonContent() {
      return resultButtonLabel;
   }

   static final class ResultButtonLabel extends p_2 implements q_2 {
      public static final ResultButtonLabel INSTANCE = new ResultButtonLabel();

      ResultButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
         v4.o_2.g($this$Button, "$this$Button");
         // Skips with e() only when changed & 81 equals 16 and D() is true. So 16 may skip, while
         // 17 or 80 draws.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(-1824452148, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$ResultFunctionScreenKt.lambda-1.<anonymous> (ResultFunctionScreen.kt:96)");
            }

            // The confirm string is resolved through t0.c_2.a on every draw and handed to e0_2.b.
            e0_2.b(t0.c_2.a(StringIds.confirmLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         // Casts the three boxed arguments, unboxes changed through Number, and returns w_2.a.
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }
}
