/*
 * Records a focus state per FocusTargetNode along with a callback container and a pending flag. A
 * round ends in one of two ways: running the callbacks, or visiting every recorded node. Both ways
 * clear the recorded states and reset the flag. The static methods give other classes access to
 * the private state and steps.
 */
package app.focus;

import app.focus.l_2;
import androidx.compose.ui.focus.FocusTargetNode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FocusTransaction {
    /**
     * LinkedHashMap keeps the order in which nodes were first set, and notifyNodesAndClear visits
     * them in that order.
     */
    private final Map states = new LinkedHashMap();
    private final M.d_2 callbacks = new M.d_2(new u4.a_2[16], 0);
    private boolean pending;

    public final l_2 getState(FocusTargetNode node) {
        return (l_2)this.states.get(node);
    }

    public final void setState(FocusTargetNode node, l_2 state) {
        // A null state is refused with IllegalStateException, so a null from getState means the
        // node has no recorded state.
        if (state == null) throw new IllegalStateException("requires a non-null focus state".toString());
        this.states.put(node, state);
    }

    private void markPending() {
        this.pending = true;
    }

    private void invokeCallbacksAndClear() {
        int size = this.callbacks.r();
        if (size > 0) {
            Object[] content = this.callbacks.q();
            int i = 0;
            do {
                ((u4.a_2) content[i]).c();
                ++i;
            } while (i < size);
        }
        this.callbacks.k();
        this.states.clear();
        this.pending = false;
    }

    /**
     * Leaves the callback container untouched, unlike invokeCallbacksAndClear.
     */
    private void notifyNodesAndClear() {
        Iterator iterator = this.states.keySet().iterator();
        while (iterator.hasNext()) {
            ((FocusTargetNode)iterator.next()).Q1();
        }
        this.states.clear();
        this.pending = false;
    }

    public static final boolean isPending(FocusTransaction transaction) {
        return transaction.pending;
    }

    public static final M.d_2 getCallbacks(FocusTransaction transaction) {
        return transaction.callbacks;
    }

    public static final void accessMarkPending(FocusTransaction transaction) {
        transaction.markPending();
    }

    public static final void accessInvokeCallbacksAndClear(FocusTransaction transaction) {
        transaction.invokeCallbacksAndClear();
    }

    public static final void accessNotifyNodesAndClear(FocusTransaction transaction) {
        transaction.notifyNodesAndClear();
    }
}
