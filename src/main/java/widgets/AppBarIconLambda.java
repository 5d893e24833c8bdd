/*
 * Shared two-argument lambda that draws the back icon through y_2.b with the description "Back",
 * skipping its body when the mask-11 flag field equals 2 and composer.D() is true. Its key
 * -1712373026 matches the one ComposableSingletons registers for appBarIcon.
 */
package widgets;

import I.y_2;
import K.m_2;
import K.p_2;
import h4.w_2;

final class AppBarIconLambda extends v4.p_2 implements u4.p_2 {
    public static final AppBarIconLambda INSTANCE = new AppBarIconLambda();

    AppBarIconLambda() {
        super(2);
    }

    public final void invoke(m_2 composer, int i) {
        if ((i & 11) == 2 && composer.D()) {
            composer.e();
            return;
        }
        if (p_2.G()) {
            p_2.S(-1712373026, i, -1, "com.example.motoscantheme.widgets.ComposableSingletons$TopAppBarScreenKt.lambda-1.<anonymous> (TopAppBarScreen.kt:34)");
        }
        y_2.b(F.a_2.a(E.a_2.a_3.a), "Back", null, 0L, composer, 0x30, 12);
        if (p_2.G()) {
            p_2.R();
        }
    }

    @Override
    public Object k(Object o1, Object o2) {
        invoke((m_2) o1, ((Number) o2).intValue());
        return w_2.a;
    }
}
