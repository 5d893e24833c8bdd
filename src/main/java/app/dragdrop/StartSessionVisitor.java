/*
 * For each DragTargetModifierNode it is given, starts that node's own session. When that start
 * returns true, the node is registered with the drag-and-drop manager through a. The answer is
 * ORed into the shared accepted flag, so the flag ends true if any visited node accepted, and
 * visit always returns TRUE.
 */
package app.dragdrop;

import h4.w_2;

import q0.k_2;

import u4.l_2;

import v4.p_2;
import kotlin.jvm.internal.Ref;

final class StartSessionVisitor extends p_2 implements l_2 {
    final Ref.BooleanRef accepted;
    final DragDropEvent event;
    final DragTargetModifierNode node;

    StartSessionVisitor(Ref.BooleanRef accepted, DragDropEvent event, DragTargetModifierNode node) {
        super(1);
        this.accepted = accepted;
        this.event = event;
        this.node = node;
    }

    public final Boolean visit(DragTargetModifierNode candidate) {
        boolean before = this.accepted.element;
        boolean returned = candidate.startSession(this.event);

        if (returned) {
            k_2
                    .l(this.node)
                    .getDragAndDropManager()
                    .a(candidate);
        }

        w_2 unit = w_2.a;
        this.accepted.element = before | returned;
        return Boolean.TRUE;
    }
    @Override
    public Object n(Object o) {
        return this.visit((DragTargetModifierNode) o);
    }
}
