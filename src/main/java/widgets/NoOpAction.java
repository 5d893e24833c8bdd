/*
 * Zero-argument callback whose c() runs an empty onClick and returns w_2.a; AppBarTitleLambda
 * passes it as onBack.
 */
package widgets;

import h4.w_2;

final class NoOpAction extends v4.p_2 implements u4.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void onClick() {
    }

    @Override
    public Object c() {
        onClick();
        return w_2.a;
    }
}
