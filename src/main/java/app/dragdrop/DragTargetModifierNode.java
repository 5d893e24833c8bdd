/*
 * Routes drag events between two targets: sessionTarget, which the lookup function supplies when a
 * session starts, and activeTarget, a DragTargetNode picked by testing the event position against
 * node bounds. startSession fills sessionTarget and runs a StartSessionVisitor. onEntered keeps or
 * replaces activeTarget and sends exit and enter callbacks as it changes. onEnded runs an
 * EndSessionVisitor and then clears both fields.
 */
package app.dragdrop;

import q0.y0_2;
import q0.z0_2;

import u4.l_2;

import kotlin.jvm.internal.Ref;
import v4.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class DragTargetModifierNode extends W.h_2.c_2
        implements y0_2, DragTargetNode {

    public static final Companion COMPANION = new Companion(null);

    // Traversal key shared by all nodes of this type
    private final Object placeholder;
    @Override
    public Object H() { return placeholder; }

    /**
     * startSession calls this with the start event and casts the result to DragTarget. A null
     * result leaves the node without a session target.
     */
    private final l_2 targetLookup;
    /**
     * Set only in startSession and cleared only by x1 and onEnded. onExited leaves it in place.
     */
    private DragTarget sessionTarget;
    /**
     * Set only by onEntered, and cleared by x1, onEnded and onExited.
     */
    private DragTargetNode activeTarget;

    public DragTargetModifierNode(l_2 targetLookup) {
        this.targetLookup = targetLookup;
        // Every instance stores the same PlaceholderHolder.INSTANCE, which onEntered also passes
        // to z0_2.c.
        this.placeholder = Companion.PlaceholderHolder.INSTANCE;
    }

    @Override
    public void x1() {
        sessionTarget = null;
        activeTarget = null;
    }

    @Override
    public void onStarted(DragDropEvent dragEvent) {
        DragTarget target = sessionTarget;
        if (target == null) target = activeTarget;
        if (target == null) return;
        target.onStarted(dragEvent);
    }

    /**
     * Returns with both fields unchanged when X().t1() is false. Otherwise the visitor runs first,
     * then sessionTarget gets onEnded, and clearing both fields lets a later startSession pass its
     * null check.
     */
    @Override
    public void onEnded(DragDropEvent dragEvent) {
        if (!X().t1()) return;

        z0_2.b(this, new EndSessionVisitor(dragEvent));

        DragTarget current = sessionTarget;
        if (current != null) current.onEnded(dragEvent);

        sessionTarget = null;
        activeTarget = null;
    }

    @Override
    public void onEntered(DragDropEvent dragEvent) {
        DragTargetNode current = activeTarget;
        DragTargetNode resolved;

        // Keep the current target while the pointer stays over it, otherwise search the descendants
        if (current != null && DragTargets.isPointerOverTarget(current, DragDropEvents.positionOf(dragEvent))) {
            resolved = current;
        } else if (!X().t1()) {
            resolved = null;
        } else {
            // The visitor writes its match into element. With no match, element stays null and the
            // node is left with no active target.
            Ref.ObjectRef found = new Ref.ObjectRef();
            z0_2.c(this, Companion.PlaceholderHolder.INSTANCE, new FindDropTargetVisitor(found, this, dragEvent));
            resolved = (DragTargetNode) found.element;
        }

        DragTargetNode newTarget = resolved;
        // The branches compare the new target with the previous one. Gaining a node exits
        // sessionTarget and enters the node. Losing a node exits it and re-enters sessionTarget.
        // The same node, or none on both sides, gets onEntered again. A switch exits the old node
        // and enters the new one.
        if (newTarget != null && current == null) {
            DragTarget session = sessionTarget;
            if (session != null) session.onExited(dragEvent);
            DragTargets.enterTarget(newTarget, dragEvent);
        } else if (newTarget == null && current != null) {
            current.onExited(dragEvent);
            DragTarget session = sessionTarget;
            if (session != null) DragTargets.enterTarget(session, dragEvent);
        } else if (Intrinsics.areEqual(newTarget, current)) {
            if (newTarget != null) {
                newTarget.onEntered(dragEvent);
            } else {
                DragTarget session = sessionTarget;
                if (session != null) session.onEntered(dragEvent);
            }
        } else {
            if (current != null) current.onExited(dragEvent);
            if (newTarget != null) DragTargets.enterTarget(newTarget, dragEvent);
        }

        activeTarget = newTarget;
    }

    /**
     * Both targets get onExited, sessionTarget first. Only activeTarget is cleared, so
     * sessionTarget still answers onStarted, onMoved and onDrop afterwards.
     */
    @Override
    public void onExited(DragDropEvent dragEvent) {
        DragTarget session = sessionTarget;
        if (session != null) session.onExited(dragEvent);

        DragTarget active = activeTarget;
        if (active != null) active.onExited(dragEvent);

        activeTarget = null;
    }

    /**
     * activeTarget takes precedence. Returns false when neither target exists.
     */
    @Override
    public boolean onDrop(DragDropEvent dragEvent) {
        DragTarget current = activeTarget;
        if (current == null) current = sessionTarget;
        if (current == null) return false;
        return current.onDrop(dragEvent);
    }

    @Override
    public void onMoved(DragDropEvent dragEvent) {
        DragTarget current = sessionTarget;
        if (current == null) current = activeTarget;
        if (current == null) return;
        current.onMoved(dragEvent);
    }

    /**
     * Returns false at once when t1() is false. The visitor ORs each visited node's own
     * startSession answer into result. The node then accepts if any visited node accepted or its
     * own lookup gave a target. For example, a null lookup with one accepting visited node still
     * returns true.
     */
    public boolean startSession(DragDropEvent event) {
        boolean accepted = false;
        if (!t1()) return false;

        if (sessionTarget != null) {
            // Reached when startSession is called twice without onEnded or x1 in between.
            throw new IllegalStateException("DragAndDropTarget self reference must be null at the start of a drag and drop session".toString());
        }

        sessionTarget = (DragTarget) targetLookup.n(event);
        Ref.BooleanRef result = new Ref.BooleanRef();
        z0_2.b(this, new StartSessionVisitor(result, event, this));

        if (result.element || sessionTarget != null) accepted = true;

        return accepted;
    }

    /**
     * The constructor taking g_2 ignores its argument. COMPANION passes null to it.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(g_2 marker) {
            this();
        }

        private static final class PlaceholderHolder {
            public static final PlaceholderHolder INSTANCE = new PlaceholderHolder();
        }
    }
}
