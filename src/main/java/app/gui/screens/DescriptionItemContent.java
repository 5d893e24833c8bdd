/*
 * Holds the message for the list item built in DescriptionFunctionScreen and draws it as one text
 * when j is called.
 */
package app.gui.screens;

import I.e0_2;

import h4.w_2;

import u4.q_2;

import v4.p_2;

final class DescriptionItemContent extends p_2 implements q_2 {
	final String message;
	
	DescriptionItemContent(String str) {
		super(3);
		this.message = str;
	}
	
	public final void text(x.b_2 item, K.m_2 composer, int i) {
		v4.o_2.g(item, "$this$item");
		// Mask 81 keeps bits 0, 4 and 6, so the draw is skipped only when i masks to 16 and D()
		// allows it. For example, i = 16 may skip, while i = 17 or 32 draws.
		if ((i & 81) != 16 || !composer.D()) {
			if (K.p_2.G()) {
				K.p_2.S(-223781849, i, -1, "com.example.vendorlib.gui.screens.DescriptionFunctionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DescriptionFunctionScreen.kt:44)");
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
