/*
 * Flips the Boolean in expandedState each time it is invoked through c(). ExpandableCard caches
 * one instance as the click handler of its arrow icon.
 */
package app.shop;

import K.q0_2;

import h4.w_2;

import v4.p_2;

final class ExpandToggleAction extends p_2 implements u4.a_2 {
    final q0_2 expandedState;

    ExpandToggleAction(q0_2 expandedState) {
        super(0);
        this.expandedState = expandedState;
    }

    public final void toggle() {
        q0_2 state = this.expandedState;
        // The current value is read and its negation written back, so two calls restore the
        // starting value.
        ShopMainScreenKt.access$setExpanded(state, !ShopMainScreenKt.access$isExpanded(state));
    }

    @Override
    public Object c() {
        toggle();
        return w_2.a;
    }
}
