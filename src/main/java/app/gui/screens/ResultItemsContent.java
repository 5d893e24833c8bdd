/*
 * Builds the content for one list row: it takes the index handed over by the list, reads that
 * entry from the list captured at construction and passes it to ResultFunctionScreenKt.ResultItem.
 * It does this unless the change bits allow the row to be skipped.
 */
package app.gui.screens;

import h4.w_2;

import java.util.ArrayList;

import results.ResultItemData;

import u4.r_2;

import v4.p_2;

final class ResultItemsContent extends p_2 implements r_2 {
    final ArrayList items;

    ResultItemsContent(ArrayList list) {
        super(4);
        this.items = list;
    }

    /**
     * The index slot (0x70) is filled with 32 or 16 from i(index). The skip needs bits 4 and 7 set
     * and bits 0, 6 and 9 clear, e.g. 128 | 16 = 144, and D() also returning true.
     */
    public final void invoke(x.b_2 itemScope, int index, K.m_2 composer, int changed) {
        v4.o_2.g(itemScope, "$this$items");
        if ((changed & 0x70) == 0) {
            changed |= composer.i(index) ? 32 : 16;
        }
        if ((changed & 0x2d1) == 144 && composer.D()) {
            composer.e();
        } else {
            if (K.p_2.G()) {
                K.p_2.S(-58747265, changed, -1,
                        "com.example.diaglib.gui.screens.ResultFunctionScreen.<anonymous>.<anonymous>.<anonymous> (ResultFunctionScreen.kt:77)");
            }
            // index is expected to lie between 0 and the size passed as the item count, since both
            // come from the same list.
            Object item = items.get(index);
            v4.o_2.f(item, "get(...)");
            ResultFunctionScreenKt.ResultItem((ResultItemData) item, composer, 8);
            if (K.p_2.G()) {
                K.p_2.R();
            }
        }
    }

    @Override
    public Object s(Object p1, Object p2, Object p3, Object p4) {
        invoke((x.b_2) p1, ((Number) p2).intValue(), (K.m_2) p3, ((Number) p4).intValue());
        return w_2.a;
    }
}
