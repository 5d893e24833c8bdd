/*
 * Looks for a candidate that is a DragTargetNode, that the drag-and-drop manager reached from node
 * accepts through b, and that lies under the event position. A match is stored in result and stops
 * with CancelTraversal. Every other candidate returns ContinueTraversal, so result keeps the first
 * match found.
 */
package app.dragdrop;

import q0.k_2;
import q0.x0_2;
import q0.y0_2;

import u4.l_2;

import kotlin.jvm.internal.Ref;
import v4.p_2;

public final class FindDropTargetVisitor extends p_2 implements l_2 {

    final DragTargetModifierNode node;
    final DragDropEvent event;
    final Ref.ObjectRef result;

    public FindDropTargetVisitor(Ref.ObjectRef result, DragTargetModifierNode node, DragDropEvent event) {
        super(1);
        this.result = result;
        this.node = node;
        this.event = event;
    }

    public final x0_2 visit(y0_2 candidate) {
        boolean isTarget = candidate instanceof DragTargetNode;
        if (isTarget) {
            DragTargetNode targetNode = (DragTargetNode) candidate;

            boolean managerAccepts = k_2
                    .l(this.node)
                    .getDragAndDropManager()
                    .b(targetNode);

            // Manager acceptance is checked first, so the bounds test runs only for accepted
            // nodes.
            if (managerAccepts && DragTargets
                    .isPointerOverTarget(targetNode, DragDropEvents.positionOf(this.event))) {
                result.element = candidate;
                return x0_2.CancelTraversal;
            }
        }
        return x0_2.ContinueTraversal;
    }
    @Override
    public Object n(Object o) {
        return this.visit((y0_2) o);
    }
}
