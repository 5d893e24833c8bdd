/*
 * Builds a vertical layout with three caller-supplied texts and two buttons, wiring the first
 * button to onConfirmClick and the second to onCancelClick. CancelFunctionScreen first folds
 * per-argument change bits into dirty. It uses those bits to either emit the children or call e().
 * The two click wrappers are kept in the slot read by g() and written by A(), so they are rebuilt
 * only when their callback's slot changes. Button labels come from CancelFunctionScreenSingletons.
 * A RecomposeAction is registered afterwards, and it re-enters CancelFunctionScreen with the same
 * arguments.
 */
package app.gui.screens;

import I.C_2;
import I.e0_2;

import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.p_2;
import K.x_2;

import o0.G_2;
import o0.w_2;

import u4.q_2;

import w.J_2;

public abstract class CancelFunctionScreenKt {
   public static final void CancelFunctionScreen(final String titleMessage,  final String functionCancelDescription,  final String additionalText,  final u4.a_2 onConfirmClick,  final u4.a_2 onCancelClick, K.m_2 parentComposer,  final int changed) {
      int dirty = changed;
      v4.o_2.g(titleMessage, "titleMessage");
      v4.o_2.g(functionCancelDescription, "functionCancelDescription");
      v4.o_2.g(additionalText, "additionalText");
      v4.o_2.g(onConfirmClick, "onConfirmClick");
      v4.o_2.g(onCancelClick, "onCancelClick");
      K.m_2 composer = parentComposer.y(-1943201706);
      // Record for each parameter whether it changed since the last composition.
      int paramState;
      // Each argument owns a three-bit slot of dirty: 14, 112, 896, 7168 and 57344, which is 14
      // shifted by 0, 3, 6, 9 and 12. A slot is filled only if changed left it at zero, with 4
      // when the check returns true and 2 otherwise.
      if ((dirty & 14) == 0) {
         if (composer.N(titleMessage)) {
            paramState = 4;
         } else {
            paramState = 2;
         }

         dirty |= paramState;
      }

      if ((dirty & 112) == 0) {
         if (composer.N(functionCancelDescription)) {
            paramState = 32;
         } else {
            paramState = 16;
         }

         dirty |= paramState;
      }

      if ((dirty & 896) == 0) {
         if (composer.N(additionalText)) {
            paramState = 256;
         } else {
            paramState = 128;
         }

         dirty |= paramState;
      }

      // The two callbacks are checked with l() and the three strings with N(). The values written
      // follow the same 4/2 pattern, shifted: 2048 is 4 << 9 and 1024 is 2 << 9.
      if ((dirty & 7168) == 0) {
         if (composer.l(onConfirmClick)) {
            paramState = 2048;
         } else {
            paramState = 1024;
         }

         dirty |= paramState;
      }

      if ((dirty & '\ue000') == 0) {
         if (composer.l(onCancelClick)) {
            paramState = 16384;
         } else {
            paramState = 8192;
         }

         dirty |= paramState;
      }

      // The else branch runs only when D() is true and the masked bits equal 9362, meaning bit 0
      // is clear and every slot holds 2. With all five checks false, dirty = 2+16+128+1024+8192 =
      // 9362. If titleMessage's N() returned 4 instead, the mask keeps 0 in that slot, the result
      // is 9360, and the layout is rebuilt.
      if ((46811 & dirty) != 9362 || !composer.D()) {
         // S() gets the same key passed to y(), and R() at the end runs under the same G() check,
         // so the two stay matched.
         if (p_2.G()) {
            p_2.S(-1943201706, dirty, -1, "com.example.toolkit.gui.screens.CancelFunctionScreen (CancelFunctionScreen.kt:25)");
         }

         W.h_2.a_2 modifierCompanion = W.h_2.a_5;
         W.h_2 fillModifier = androidx.compose.foundation.layout.i_2.f(modifierCompanion, 0.0F, 1, null);
         composer.f(-483455358);
         G_2 measurePolicy = w.f_2.a(w.b_2.a.f(), W.b_2.a.e(), composer, 0);
         composer.f(-1323940314);
         int compositeKeyHash = K.j_2.a(composer, 0);
         x_2 localMap = composer.r();
         q0.g_2.a_2 nodeCompanion = q0.g_2.N;
         u4.a_2 nodeFactory = nodeCompanion.a();
         q_2 columnContent = w_2.a(fillModifier);
         // M() is checked against K.f_2 before any node is created; K.j_2.c() runs only when it
         // fails.
         if (!(composer.M() instanceof K.f_2)) {
            K.j_2.c();
         }

         composer.C();
         // p() chooses between creating a node from nodeFactory through v() and calling u().
         if (composer.p()) {
            composer.v(nodeFactory);
         } else {
            composer.u();
         }

         K.m_2 updater = B1_2.a(composer);
         B1_2.b(updater, measurePolicy, nodeCompanion.c());
         B1_2.b(updater, localMap, nodeCompanion.e());
         u4.p_2 setKeyHash = nodeCompanion.b();
         // The key hash is written only when p() is true or the value from g() differs, so an
         // unchanged hash is not set again.
         if (updater.p() || !v4.o_2.b(updater.g(), compositeKeyHash)) {
            updater.A(compositeKeyHash);
            updater.L(compositeKeyHash, setKeyHash);
         }

         columnContent.j(W0_2.a(W0_2.b(composer)), composer, 0);
         composer.f(2058660585);
         w.i_2 columnScope = w.i_2.a;
         // One padding value, 16, is shared by every child modifier below.
         int padding = 16;
         W.h_2 titleModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f((float)padding));
         C_2 theme = C_2.a;
         int themeKey = C_2.b;
         // Each text gets its own argument's slot moved to the lowest position, ORed with 48:
         // dirty & 14 for the title, dirty >> 3 & 14 for the description and dirty >> 6 & 14 for
         // the additional text. The first two take a value from theme.c(composer, themeKey); the
         // third passes null there.
         e0_2.b(titleMessage, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).m(), composer, dirty & 14 | 48, 0, 65532);
         e0_2.b(functionCancelDescription, androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f((float)padding)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).a(), composer, dirty >> 3 & 14 | 48, 0, 65532);
         e0_2.b(additionalText, androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f((float)padding)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty >> 6 & 14 | 48, 0, 131068);
         // Children are emitted in this order: the three texts, this J_2 element, then the confirm
         // and cancel buttons.
         J_2.a(w.g_2.a(columnScope, modifierCompanion, 1.0F, false, 2, null), composer, 0);
         composer.f(2056579043);
         boolean confirmChanged;
         // 2048 is 4 << 9, so confirmChanged holds only when the onConfirmClick slot is 4.
         if ((dirty & 7168) == 2048) {
            confirmChanged = true;
         } else {
            confirmChanged = false;
         }

         Object confirmAction = composer.g();
         // The object from g() is reused unless confirmChanged is set or it equals K.m_2.a.a();
         // otherwise a new wrapper is stored with A(). A reused wrapper calls the onConfirmClick
         // it captured when it was made.
         if (confirmChanged || confirmAction == K.m_2.a.a()) {
            final class ConfirmClickAction extends v4.p_2 implements u4.a_2 {
               ConfirmClickAction() {
                  super(0);
               }

               public final void a() {
                  onConfirmClick.c();
               }

               @Override
               public Object c() {
                  this.a();
                  return h4.w_2.a;
               }
            }
            confirmAction = new ConfirmClickAction();
            composer.A(confirmAction);
         }

         u4.a_2 confirmCallback = (u4.a_2)confirmAction;
         composer.I();
         // The confirm button uses getCancelButtonLabel(), whose content shows
         // StringIds.cancelScreenConfirmLabel.
         I.e_2.a(confirmCallback, androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1, null), I0.i_2.f((float)padding)), false, null, null, null, null, null, null, CancelFunctionScreenSingletons.INSTANCE.getCancelButtonLabel(), composer, 805306416, 508);
         composer.f(2056579324);
         int cancelChanged;
         // 16384 is 4 << 12, the onCancelClick slot holding 4; cancelAction follows the same reuse
         // rule as confirmAction.
         if ((dirty & 57344) == 16384) {
            cancelChanged = 1;
         } else {
            cancelChanged = 0;
         }

         Object cancelAction = composer.g();
         if (cancelChanged != 0 || cancelAction == K.m_2.a.a()) {
            final class CancelClickAction extends v4.p_2 implements u4.a_2 {
               CancelClickAction() {
                  super(0);
               }

               public final void a() {
                  onCancelClick.c();
               }

               @Override
               public Object c() {
                  this.a();
                  return h4.w_2.a;
               }
            }
            cancelAction = new CancelClickAction();
            composer.A(cancelAction);
         }

         u4.a_2 cancelCallback = (u4.a_2)cancelAction;
         composer.I();
         // Unlike the confirm button's single padding value, f_2.l gets padding, 0, padding,
         // padding, so one of the four positions has no space.
         I.e_2.b(cancelCallback, androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1, null), I0.i_2.f((float)padding), 0.0F, I0.i_2.f((float)padding), I0.i_2.f((float)padding), 2, null), false, null, null, null, null, null, null, CancelFunctionScreenSingletons.INSTANCE.getOutlinedCancelButtonLabel(), composer, 805306416, 508);
         // These four calls (I, J, I, I) balance, in reverse order, f(2058660585), C(),
         // f(-1323940314) and f(-483455358). The I() after each wrapper block balances its f(...)
         // in the same way. Adding or removing a child must keep this pairing.
         composer.I();
         composer.J();
         composer.I();
         composer.I();
         if (p_2.G()) {
            p_2.R();
         }
      } else {
         // Skip path: no child is emitted; only e() is called.
         composer.e();
      }

      // P() may return null, and then nothing is registered.
      U0_2 recomposeScope = composer.P();
      if (recomposeScope != null) {
         final class RecomposeAction extends v4.p_2 implements u4.p_2 {
            RecomposeAction() {
               super(2);
            }

            public final void invoke(K.m_2 nextComposer, int force) {
               // Re-entry passes the original changed with bit 0 set through K0_2.a, not dirty, so
               // the slot bits are worked out again on that call.
               CancelFunctionScreenKt.CancelFunctionScreen(titleMessage, functionCancelDescription, additionalText, onConfirmClick, onCancelClick, nextComposer, K0_2.a(changed | 1));
            }

            @Override
            public Object k(Object composerArg, Object forceArg) {
               this.invoke((K.m_2)composerArg, ((Number)forceArg).intValue());
               return h4.w_2.a;
            }
         }
         recomposeScope.a(new RecomposeAction());
      }

   }
}
