/*
 * Provides two shared button labels: inputButtonLabel draws the StringIds.confirmLabel text and
 * outlinedInputButtonLabel draws StringIds.dismissLabel. Both are created once, when the class
 * loads, by S.c_2.c with their own integer keys and false, and both are returned by getters. Each
 * label's invoke either takes the e() skip or looks up its string and draws it with e0_2.b.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import app.ids.StringIds;

import u4.q_2;

import v4.p_2;

import w.G_2;

public final class InputFunctionScreenSingletons {
   public static final InputFunctionScreenSingletons INSTANCE = new InputFunctionScreenSingletons();
   /**
    * Keys -43520631 and 82194955 reappear in each label's K.p_2.S call. The fields are not final,
    * so the getters return their current values.
    */
   public static q_2 inputButtonLabel = S.c_2.c(-43520631, false, InputButtonLabel.INSTANCE);
   public static q_2 outlinedInputButtonLabel = S.c_2.c(82194955, false, InputOutlinedButtonLabel.INSTANCE);

   public final q_2 getInputButtonLabel() {
      return inputButtonLabel;
   }

   public final q_2 getOutlinedInputButtonLabel() {
      return outlinedInputButtonLabel;
   }

   static final class InputButtonLabel extends p_2 implements q_2 {
      public static final InputButtonLabel INSTANCE = new InputButtonLabel();

      /**
       * Arity 3 matches the scope, composer and changed that j() passes to invoke.
       */
      InputButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
         v4.o_2.g($this$Button, "$this$Button");
         // changed & 81 isolates bits 0, 4 and 6, and the skip needs that value to be 16 with D()
         // true. So changed = 16 may skip, but 17 or 81 always draws.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(-43520631, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$InputFunctionScreenKt.lambda-1.<anonymous> (InputFunctionScreen.kt:78)");
            }

            // t0.c_2.a resolves the string on each draw, and e0_2.b receives null or zero for the
            // other options.
            e0_2.b(t0.c_2.a(StringIds.confirmLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         // Unboxes changed through Number and returns w_2.a.
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }

   static final class InputOutlinedButtonLabel extends p_2 implements q_2 {
      public static final InputOutlinedButtonLabel INSTANCE = new InputOutlinedButtonLabel();

      InputOutlinedButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$OutlinedButton, K.m_2 composer, int changed) {
         v4.o_2.g($this$OutlinedButton, "$this$OutlinedButton");
         // Same rule as InputButtonLabel; only the key 82194955 and the dismissLabel text differ.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(82194955, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$InputFunctionScreenKt.lambda-2.<anonymous> (InputFunctionScreen.kt:88)");
            }

            e0_2.b(t0.c_2.a(StringIds.dismissLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
