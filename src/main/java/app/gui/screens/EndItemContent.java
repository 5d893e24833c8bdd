/*
 * Keeps the end message given by EndFunctionScreen and draws it as one padded text when j is
 * invoked.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import u4.q_2;

import v4.p_2;

final class EndItemContent extends p_2 implements q_2 {
	final String message;
	
	EndItemContent(String str) {
		super(3);
		this.message = str;
	}
	
	public final void text(x.b_2 item, K.m_2 composer, int i) {
		v4.o_2.g(item, "$this$item");
		// Only bits 0, 4 and 6 of i count here (mask 81). The result must be 16, with D() true, to
		// skip; for example, i = 80 masks to 80 and draws.
		if ((i & 81) != 16 || !composer.D()) {
			if (K.p_2.G()) {
				K.p_2.S(634095029, i, -1, "com.example.vendorlib.gui.screens.EndFunctionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EndFunctionScreen.kt:37)");
			}
			e0_2.b(this.message, androidx.compose.foundation.layout.f_2.h(W.h_2.a_5, I0.i_2.f(16)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
			if (K.p_2.G()) {
				K.p_2.R();
			}
		} else {
			composer.e();
		}
	}

	@Override
	public Object j(Object o, Object o1, Object o2) {
		text((x.b_2) o, (K.m_2) o1, ((Number) o2).intValue());
		return w_2.a;
	}
}
