package app.dragdrop;

import h4.w_2;

import q0.k_2;

import u4.l_2;

import v4.p_2;
import v4.z_2;

/**
 * The per-descendant step of startSession. It ORs each descendant's answer into the shared flag.
 */
final class StartSessionVisitor extends p_2 implements l_2 {
    final z_2 accepted;
    final DragDropEvent event;
    final DragTargetModifierNode node;

    StartSessionVisitor(z_2 accepted, DragDropEvent event, DragTargetModifierNode node) {
        super(1);
        this.accepted = accepted;
        this.event = event;
        this.node = node;
    }

    public final Boolean visit(DragTargetModifierNode candidate) {
        boolean before = this.accepted.a;
        boolean returned = candidate.startSession(this.event);

        // Only descendants that accept are handed to the drag manager.
        if (returned) {
            k_2
                    .l(this.node)
                    .getDragAndDropManager()
                    .a(candidate);
        }

        w_2 unit = w_2.a;
        // OR with the earlier value keeps an acceptance from a previous descendant.
        this.accepted.a = before | returned;
        return Boolean.TRUE;
    }
    @Override
    public Object n(Object o) {
        return this.visit((DragTargetModifierNode) o);
    }
}
