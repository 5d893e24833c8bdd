/*
 * Keeps two shared three-argument label objects: descriptionButtonLabel draws the
 * StringIds.confirmLabel text and outlinedDescriptionButtonLabel draws StringIds.dismissLabel.
 * Each object is wrapped once, when the class loads, by S.c_2.c with its own integer key and
 * false, and is exposed through a getter. When invoked, a label either skips drawing or looks up
 * its string and passes it to e0_2.b.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import app.ids.StringIds;

import u4.q_2;

import v4.p_2;

import w.G_2;

public final class DescriptionFunctionScreenSingletons {
   public static final DescriptionFunctionScreenSingletons INSTANCE = new DescriptionFunctionScreenSingletons();
   /**
    * Keys 1240806475 and -1203302647 reappear in each label's K.p_2.S call. The fields are mutable
    * statics, so the getters return their current values.
    */
   public static q_2 descriptionButtonLabel = S.c_2.c(1240806475, false, DescriptionButtonLabel.INSTANCE);
   public static q_2 outlinedDescriptionButtonLabel = S.c_2.c(-1203302647, false, DescriptionOutlinedButtonLabel.INSTANCE);

   public final q_2 getDescriptionButtonLabel() {
      return descriptionButtonLabel;
   }

   public final q_2 getOutlinedDescriptionButtonLabel() {
      return outlinedDescriptionButtonLabel;
   }

   static final class DescriptionButtonLabel extends p_2 implements q_2 {
      public static final DescriptionButtonLabel INSTANCE = new DescriptionButtonLabel();

      /**
       * super(3) matches the scope, composer and changed arguments that j() forwards.
       */
      DescriptionButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
         v4.o_2.g($this$Button, "$this$Button");
         // changed & 81 keeps bits 0, 4 and 6; only a result of exactly 16 together with D() being
         // true takes the e() path. So changed = 16 can skip, but 1 or 17 always draws.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(1240806475, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$DescriptionFunctionScreenKt.lambda-1.<anonymous> (DescriptionFunctionScreen.kt:60)");
            }

            // The string is resolved through t0.c_2.a each time the label draws, and the remaining
            // text options are passed as null or zero.
            e0_2.b(t0.c_2.a(StringIds.confirmLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (K.p_2.G()) {
               K.p_2.R();
            }
         }

      }

      @Override
      public Object j(Object scope, Object composer, Object changed) {
         // Unboxes changed through Number and returns w_2.a after drawing.
         this.invoke((G_2)scope, (K.m_2)composer, ((Number)changed).intValue());
         return w_2.a;
      }
   }

   static final class DescriptionOutlinedButtonLabel extends p_2 implements q_2 {
      public static final DescriptionOutlinedButtonLabel INSTANCE = new DescriptionOutlinedButtonLabel();

      DescriptionOutlinedButtonLabel() {
         super(3);
      }

      public final void invoke(G_2 $this$OutlinedButton, K.m_2 composer, int changed) {
         v4.o_2.g($this$OutlinedButton, "$this$OutlinedButton");
         // Same rule as DescriptionButtonLabel; only the key and the StringIds.dismissLabel text
         // differ.
         if ((changed & 81) == 16 && composer.D()) {
            composer.e();
         } else {
            if (K.p_2.G()) {
               K.p_2.S(-1203302647, changed, -1, "com.example.toolkit.gui.screens.ComposableSingletons$DescriptionFunctionScreenKt.lambda-2.<anonymous> (DescriptionFunctionScreen.kt:70)");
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
