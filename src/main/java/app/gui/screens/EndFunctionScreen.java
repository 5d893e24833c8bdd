/*
 * Draws a screen stacked as: title text, a list whose single item shows endFunctionMessage through
 * EndItemContent, and one button that runs onOkClick, labelled from EndFunctionScreenSingletons.
 * The changed flags decide whether the body is skipped and whether the stored list block and click
 * wrapper are rebuilt. Afterwards, a Recomposition object is handed to the non-null result of
 * composer_.P() so show can run again with the same arguments.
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

public abstract class EndFunctionScreen {
	
	public static final void show(
			String titleMessage,
			String endFunctionMessage,
			u4.a_2 onOkClick,
			K.m_2 composer,
			int changed) {
		v4.o_2.g(titleMessage, "titleMessage");
		v4.o_2.g(endFunctionMessage, "endFunctionMessage");
		v4.o_2.g(onOkClick, "onOkClick");
		K.m_2 composer_ = composer.y(146336767);
		// changed has three-bit fields at masks 14, 112 and 896 for titleMessage,
		// endFunctionMessage and onOkClick. Each zero field is filled below with its low value (2,
		// 16, 128) or the doubled one (4, 32, 256).
		int changedBits = changed;
		if ((changed & 14) == 0) {
			changedBits |= composer_.N(titleMessage) ? 4 : 2;
		}
		if ((changed & 112) == 0) {
			int changedField = composer_.N(endFunctionMessage) ? 32 : 16;
			changedBits |= changedField;
		}
		if ((changed & 896) == 0) {
			int changedField = composer_.l(onOkClick) ? 256 : 128;
			changedBits |= changedField;
		}
		// Skip the body when no parameter changed and the composer allows skipping.
		if ((changedBits & 731) != 146 || !composer_.D()) {
			if (p_2.G()) {
				p_2.S(146336767, changedBits, -1, "com.example.vendorlib.gui.screens.EndFunctionScreen (EndFunctionScreen.kt:24)");
			}
			W.h_2.a_2 companion = W.h_2.a_5;
			W.h_2 modifier = androidx.compose.foundation.layout.i_2.f(companion, 0.0f, 1, null);
			composer_.f(-483455358);
			G_2 measurePolicy = w.f_2.a(w.b_2.a.f(), W.b_2.a.e(), composer_, 0);
			composer_.f(-1323940314);
			int compositeKeyHash = K.j_2.a(composer_, 0);
			x_2 compositeContext = composer_.r();
			q0.g_2.a_2 uiNode = q0.g_2.N;
			u4.a_2 factory = uiNode.a();
			q_2 materialized = w_2.a(modifier);
			if (!(composer_.M() instanceof K.f_2)) {
				K.j_2.c();
			}
			// Column layout node
			composer_.C();
			if (composer_.p()) {
				composer_.v(factory);
			} else {
				composer_.u();
			}
			K.m_2 composer1 = B1_2.a(composer_);
			B1_2.b(composer1, measurePolicy, uiNode.c());
			B1_2.b(composer1, compositeContext, uiNode.e());
			u4.p_2 setCompositeKeyHashCode = uiNode.b();
			if (composer1.p() || !v4.o_2.b(composer1.g(), compositeKeyHash)) {
				composer1.A(compositeKeyHash);
				composer1.L(compositeKeyHash, setCompositeKeyHashCode);
			}
			materialized.j(W0_2.a(W0_2.b(composer_)), composer_, 0);
			composer_.f(2058660585);
			w.i_2 columnScope = w.i_2.a;
			float spacing = 16;
			W.h_2 titleModifier = androidx.compose.foundation.layout.f_2.h(companion, I0.i_2.f(spacing));
			w0.G_2 titleStyle = C_2.a.c(composer_, C_2.b).m();
			e0_2.b(titleMessage, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer_, (changedBits &
					14) | 48, 0, 65532);
			W.h_2 modifier1 = w.g_2.a(columnScope, companion, 1.0f, false, 2, null);
			W.h_2 modifier2 = androidx.compose.foundation.layout.i_2.f(modifier1, 0.0f, 1, null);
			composer_.f(2114754660);
			// The stored list block captured endFunctionMessage, so it is rebuilt when that field
			// reads 32; reusing it otherwise would keep showing the older message.
			boolean invalid = (changedBits & 112) == 32;
			Object listContent = composer_.g();
			if (invalid || listContent == K.m_2.a.a()) {
				// Adds the single list item showing the end message.
				final class EndList extends v4.p_2 implements u4.l_2 {
					EndList() {
						super(1);
					}

					public final void addItems(x.x_2 lazyColumn) {
						v4.o_2.g(lazyColumn, "$this$LazyColumn");
						// This key matches the one EndItemContent passes to S.
						x.w_2.a(lazyColumn, null, null, S.c_2.c(634095029, true, new EndItemContent(endFunctionMessage)), 3, null);
					}

					@Override
					public Object n(Object o) {
						addItems((x.x_2) o);
						return h4.w_2.a;
					}
				}
				listContent = new EndList();
				composer_.A(listContent);
			}
			u4.l_2 block = (u4.l_2) listContent;
			composer_.I();
			x.a_2.a(modifier2, null, null, false, null, null, null, false, block, composer_, 0, 254);
			composer_.f(2114754931);
			// The click wrapper is rebuilt when the onOkClick field reads 256, or when the slot
			// holds the K.m_2.a.a() value.
			boolean invalid2 = (changedBits & 896) == 256;
			Object okClick = composer_.g();
			if (invalid2 || okClick == K.m_2.a.a()) {
				final class OkClickHandler extends v4.p_2 implements u4.a_2 {
					OkClickHandler() {
						super(0);
					}

					public final void onClick() {
						onOkClick.c();
					}

					@Override
					public Object c() {
						onClick();
						return h4.w_2.a;
					}
				}
				okClick = new OkClickHandler();
				composer_.A(okClick);
			}
			u4.a_2 block2 = (u4.a_2) okClick;
			composer_.I();
			I.e_2.a(block2, androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(companion, 0.0f, 1, null), I0.i_2.f(spacing)), false, null, null, null, null, null, null, EndFunctionScreenSingletons.INSTANCE.getEndButtonLabel(), composer_, 805306416, 508);
			// These calls unwind, in reverse, the f, f, C and f calls made before the column
			// content.
			composer_.I();
			composer_.J();
			composer_.I();
			composer_.I();
			if (p_2.G()) {
				p_2.R();
			}
		} else {
			composer_.e();
		}
		U0_2 endRestartGroup = composer_.P();
		if (endRestartGroup != null) {
			final class Recomposition extends v4.p_2 implements u4.p_2 {
				Recomposition() {
					super(2);
				}

				public final void recompose(K.m_2 composer, int i) {
					// Calls show again with the captured arguments and changed plus bit 0, passed
					// through K0_2.a.
					EndFunctionScreen.show(titleMessage, endFunctionMessage, onOkClick, composer, K0_2.a(changed | 1));
				}

				@Override
				public Object k(Object o, Object o1) {
					recompose((K.m_2) o, ((Number) o1).intValue());
					return h4.w_2.a;
				}
			}
			endRestartGroup.a(new Recomposition());
		}
	}
}
