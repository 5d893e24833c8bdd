/*
 * A shared click handler that does nothing. ShopMainScreen attaches INSTANCE to the empty-catalog
 * message, so tapping it has no effect.
 */
package app.shop;

import h4.w_2;

import v4.p_2;

final class NoOpAction extends p_2 implements u4.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object c() {
        doNothing();
        return w_2.a;
    }
}
