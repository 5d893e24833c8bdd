/*
 * Shared two-argument lambda that renders TopAppBarScreen with a fixed title and NoOpAction as the
 * back handler, using the same mask-11 skip check as the icon lambda. Its key 2080268719 matches
 * the one ComposableSingletons uses for appBarTitle.
 */
package widgets;

import K.m_2;
import K.p_2;
import h4.w_2;

final class AppBarTitleLambda extends v4.p_2 implements u4.p_2 {
    public static final AppBarTitleLambda INSTANCE = new AppBarTitleLambda();

    AppBarTitleLambda() {
        super(2);
    }

    public final void invoke(m_2 composer, int i) {
        if ((i & 11) == 2 && composer.D()) {
            composer.e();
            return;
        }
        if (p_2.G()) {
            p_2.S(2080268719, i, -1, "com.example.motoscantheme.widgets.ComposableSingletons$TopAppBarScreenKt.lambda-2.<anonymous> (TopAppBarScreen.kt:45)");
        }
        TopAppBarScreenKt.TopAppBarScreen("RalleMex", NoOpAction.INSTANCE, composer, 54);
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
