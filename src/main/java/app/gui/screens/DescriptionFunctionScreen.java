/*
 * Draws a screen stacked in this order: the title text, a list whose single item shows
 * descriptionMessage through DescriptionItemContent, a button that runs onNextClick, and a second
 * button that runs onCancelClick. Both button labels come from
 * DescriptionFunctionScreenSingletons. The changed flags decide two things: whether the whole body
 * is skipped, and whether each stored wrapper is rebuilt. After either branch, a Recomposition
 * object is handed to the non-null result of composer_.P(), so show can run again with the same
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

import t.P_2;

import u4.q_2;

public abstract class DescriptionFunctionScreen {
	
	public static final void show(
			String titleMessage,
			String descriptionMessage,
			u4.a_2 onNextClick,
			u4.a_2 onCancelClick,
			K.m_2 composer,
			int changed) {
		v4.o_2.g(titleMessage, "titleMessage");
		v4.o_2.g(descriptionMessage, "descriptionMessage");
		v4.o_2.g(onNextClick, "onNextClick");
		v4.o_2.g(onCancelClick, "onCancelClick");
		K.m_2 composer_ = composer.y(-1250813455);
		// changed holds one three-bit field per argument: mask 14 for titleMessage, 112 for
		// descriptionMessage, 896 for onNextClick and 7168 for onCancelClick. A field the caller
		// left at zero is filled below with its low value (2, 16, 128, 1024) or twice that (4, 32,
		// 256, 2048), depending on the N or l result.
		int changedBits = changed;
		if ((changed & 14) == 0) {
			changedBits |= composer_.N(titleMessage) ? 4 : 2;
		}
		if ((changed & 112) == 0) {
			int changedField = composer_.N(descriptionMessage) ? 32 : 16;
			changedBits |= changedField;
		}
		if ((changed & 896) == 0) {
			int changedField = composer_.l(onNextClick) ? 256 : 128;
			changedBits |= changedField;
		}
		if ((changed & 7168) == 0) {
			int changedField = composer_.l(onCancelClick) ? 2048 : 1024;
			changedBits |= changedField;
		}
		// Skip the body when no parameter changed and the composer allows skipping.
		if ((changedBits & 5851) != 1170 || !composer_.D()) {
			if (p_2.G()) {
				// This uses the same key as the y call above, and the matching R call sits at the
				// end of this branch under the same G check.
				p_2.S(-1250813455, changedBits, -1, "com.example.vendorlib.gui.screens.DescriptionFunctionScreen (DescriptionFunctionScreen.kt:29)");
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
			// The hash is stored and L called only on the p() path or when the stored value
			// differs from compositeKeyHash.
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
			P_2.a(0, composer_, 6, 0);
			W.h_2 modifier1 = w.g_2.a(columnScope, companion, 1.0f, false, 2, null);
			W.h_2 modifier2 = androidx.compose.foundation.layout.i_2.f(modifier1, 0.0f, 1, null);
			composer_.f(485006515);
			// The list block captured descriptionMessage when it was built. Rebuilding it when
			// this field reads 32 is what lets new text reach the list; otherwise the stored block
			// is reused.
			boolean invalid = (changedBits & 112) == 32;
			Object listContent = composer_.g();
			if (invalid || listContent == K.m_2.a.a()) {
				// Adds the single list item showing the description.
				final class DescriptionList extends v4.p_2 implements u4.l_2 {
					DescriptionList() {
						super(1);
					}

					public final void addItems(x.x_2 lazyColumn) {
						v4.o_2.g(lazyColumn, "$this$LazyColumn");
						// The key -223781849 is the same one DescriptionItemContent passes to S.
						x.w_2.a(lazyColumn, null, null, S.c_2.c(-223781849, true, new DescriptionItemContent(descriptionMessage)), 3, null);
					}

					@Override
					public Object n(Object o) {
						addItems((x.x_2) o);
						return h4.w_2.a;
					}
				}
				listContent = new DescriptionList();
				composer_.A(listContent);
			}
			u4.l_2 block = (u4.l_2) listContent;
			composer_.I();
			x.a_2.a(modifier2, null, null, false, null, null, null, false, block, composer_, 0, 254);
			composer_.f(485006787);
			// The same rule applies as for the list: the wrapper is rebuilt when the onNextClick
			// field reads 256.
			boolean invalid2 = (changedBits & 896) == 256;
			Object nextClick = composer_.g();
			if (invalid2 || nextClick == K.m_2.a.a()) {
				final class NextClickHandler extends v4.p_2 implements u4.a_2 {
					NextClickHandler() {
						super(0);
					}

					public final void onClick() {
						onNextClick.c();
					}

					@Override
					public Object c() {
						onClick();
						return h4.w_2.a;
					}
				}
				nextClick = new NextClickHandler();
				composer_.A(nextClick);
			}
			u4.a_2 block2 = (u4.a_2) nextClick;
			composer_.I();
			I.e_2.a(block2, androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(companion, 0.0f, 1, null), I0.i_2.f(spacing)), false, null, null, null, null, null, null, DescriptionFunctionScreenSingletons.INSTANCE.getDescriptionButtonLabel(), composer_, 805306416, 508);
			composer_.f(485007065);
			boolean invalid3 = (changedBits & 7168) == 2048;
			Object cancelClick = composer_.g();
			if (invalid3 || cancelClick == K.m_2.a.a()) {
				final class CancelClickHandler extends v4.p_2 implements u4.a_2 {
					CancelClickHandler() {
						super(0);
					}

					public final void onClick() {
						onCancelClick.c();
					}

					@Override
					public Object c() {
						onClick();
						return h4.w_2.a;
					}
				}
				cancelClick = new CancelClickHandler();
				composer_.A(cancelClick);
			}
			u4.a_2 block3 = (u4.a_2) cancelClick;
			composer_.I();
			I.e_2.b(block3, androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(companion, 0.0f, 1, null), I0.i_2.f(spacing), 0.0f, I0.i_2.f(spacing), I0.i_2.f(spacing), 2, null), false, null, null, null, null, null, null, DescriptionFunctionScreenSingletons.INSTANCE.getOutlinedDescriptionButtonLabel(), composer_, 805306416, 508);
			// These four calls mirror, in reverse, the f, f, C and f calls made before the column
			// content, so keep both sequences in step.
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
					// Re-invokes show with the captured arguments and with changed plus bit 0,
					// passed through K0_2.a.
					DescriptionFunctionScreen.show(titleMessage, descriptionMessage, onNextClick, onCancelClick, composer, K0_2.a(changed | 1));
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
