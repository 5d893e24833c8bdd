/*
 * Static helpers that reach a Compose FocusTargetNode's focus owner and then either fetch a
 * FocusTransaction from it or pass the node to it.
 */
package app.focus;

import app.focus.g_2;
import androidx.compose.ui.focus.FocusTargetNode;

import q0.I_2;
import q0.Y_2;
import q0.j0_2;
import q0.k_2;

public abstract class FocusNodes {
    /**
     * Each link of the lookup chain is null-checked, so any missing link returns null instead of
     * throwing.
     */
    public static final FocusTransaction findFocusTransaction(FocusTargetNode focusTargetNode) {
        Y_2 nodeLink = focusTargetNode.X().l1();
        I_2 nodeOwner = nodeLink != null ? nodeLink.O1() : null;
        j0_2 ownerHolder = nodeOwner != null ? nodeOwner.j0() : null;
        g_2 focusOwner = ownerHolder != null ? ownerHolder.getFocusOwner() : null;
        if (focusOwner != null) {
            return focusOwner.b();
        }
        return null;
    }

    public static final void notifyFocusOwner(FocusTargetNode focusTargetNode) {
        j0_2 ownerHolder = k_2.l(focusTargetNode);
        g_2 focusOwner = ownerHolder.getFocusOwner();
        focusOwner.c(focusTargetNode);
    }

    /**
     * Unlike findFocusTransaction, no step is null-checked, so a null along the way throws
     * NullPointerException.
     */
    public static final FocusTransaction requireFocusTransaction(FocusTargetNode focusTargetNode) {
        j0_2 ownerHolder = k_2.l(focusTargetNode);
        g_2 focusOwner = ownerHolder.getFocusOwner();
        return focusOwner.b();
    }
}
