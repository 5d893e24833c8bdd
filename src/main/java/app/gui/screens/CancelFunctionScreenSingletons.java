/*
 * Holds the two shared label objects that CancelFunctionScreen hands to its buttons.
 * cancelButtonLabel shows the StringIds.cancelScreenConfirmLabel text and goes to the confirm
 * button. outlinedCancelButtonLabel shows StringIds.cancelScreenDismissLabel and goes to the
 * cancel button. Each is built once, when the class loads, by S.c_2.c from an integer key, false
 * and a singleton three-argument function, and is read through a getter.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import app.ids.StringIds;

import u4.q_2;

import v4.p_2;

import w.G_2;

public final class CancelFunctionScreenSingletons {
   public static final CancelFunctionScreenSingletons INSTANCE = new CancelFunctionScreenSingletons();
   /**
    * The key given to S.c_2.c is the same one the label later passes to K.p_2.S. The fields are
    * not final, so each getter returns whatever the field holds when it is called.
    */
   public static q_2 cancelButtonLabel = S.c_2.c(-1725380, false, CancelButtonLabel.INSTANCE);
   public static q_2 outlinedCancelButtonLabel = S.c_2.c(42596926, false, CancelOutlinedButtonLabel.INSTANCE);

   public final q_2 getCancelButtonLabel() {
      return cancelButtonLabel;
   }

   public final q_2 getOutlinedCancelButtonLabel() {
      return outlinedCancelButtonLabel;
   }

   /**
    * super(3) gives the arity that matches the three arguments j() unboxes.
    */
   static final class CancelButtonLabel extends p_2 implements q_2 {
      public static final CancelButtonLabel INSTANCE = new CancelButtonLabel();

      CancelButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
         v4.o_2.g($this$Button, "$this$Button");
         // changed & 81 keeps bits 0, 4 and 6, and the text is skipped with e() only when that
         // equals 16 and D() is true. For example, changed = 16 skips, while 17 or 80 still
         // renders.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(-1725380, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$CancelFunctionScreenKt.lambda-1.<anonymous> (CancelFunctionScreen.kt:54)");
            }

            // The label string is looked up through t0.c_2.a on every render and drawn by e0_2.b,
            // with null or zero for the other options.
            e0_2.b(t0.c_2.a(StringIds.cancelScreenConfirmLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         // changed arrives boxed, so it is unboxed through Number before invoke runs.
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }

   static final class CancelOutlinedButtonLabel extends p_2 implements q_2 {
      public static final CancelOutlinedButtonLabel INSTANCE = new CancelOutlinedButtonLabel();

      CancelOutlinedButtonLabel() {
         super(3);
      }

      /**
       * Same skip rule and drawing as CancelButtonLabel, differing only in the key 42596926 and
       * the StringIds.cancelScreenDismissLabel string.
       */
      public final void invoke(G_2 $this$OutlinedButton, K.m_2 composer, int changed) {
         v4.o_2.g($this$OutlinedButton, "$this$OutlinedButton");
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(42596926, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$CancelFunctionScreenKt.lambda-2.<anonymous> (CancelFunctionScreen.kt:65)");
            }

            e0_2.b(t0.c_2.a(StringIds.cancelScreenDismissLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }
}
