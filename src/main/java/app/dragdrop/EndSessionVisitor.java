/*
 * Function object whose visit sends onEnded with the stored event to each DragTargetModifierNode
 * it is given, always returning TRUE. n casts its argument, so other types throw
 * ClassCastException.
 */
package app.dragdrop;

import u4.l_2;

import v4.p_2;

final class EndSessionVisitor extends p_2 implements l_2 {
    final DragDropEvent event;

    EndSessionVisitor(DragDropEvent event) {
        super(1);
        this.event = event;
    }

    public final Boolean visit(DragTargetModifierNode target) {
        target.onEnded(this.event);
        return Boolean.TRUE;
    }
    @Override
    public Object n(Object o) {
        return this.visit((DragTargetModifierNode) o);
    }
}
