/*
 * Static helpers for DragTargetModifierNode. enterTarget sends onStarted and then onEntered, and
 * isPointerOverTarget tests a packed position against a node's bounds.
 */
package app.dragdrop;

import I0.t_2;

import o0.r_2;
import o0.s_2;

import q0.k_2;

public abstract class DragTargets {

    private static void notifyEntered(DragTarget target, DragDropEvent event) {
        target.onStarted(event);
        target.onEntered(event);
    }

    /**
     * Returns false early when X().t1() or M() is false. Edges count as inside. For example, with
     * targetLeft 10, targetTop 20, width 100 and height 50, x from 10 to 110 and y from 20 to 70
     * are accepted.
     */
    private static boolean isPointWithinBounds(DragTargetNode target, long point) {
        if (!target.X().t1()) return false;

        r_2 layoutCoordinates = k_2.k(target).k();
        if (!layoutCoordinates.M()) return false;

        long targetSize = layoutCoordinates.a();
        int width = t_2.g(targetSize);
        int height = t_2.f(targetSize);

        long targetTopLeft = s_2.e(layoutCoordinates);
        float targetLeft = b0.f_2.e(targetTopLeft);
        float targetTop = b0.f_2.f(targetTopLeft);
        float targetBottom = targetTop + height;
        float targetRight = targetLeft + width;

        float pointX = b0.f_2.o(point);
        float pointY = b0.f_2.p(point);

        return (targetLeft <= pointX && pointX <= targetRight) &&
                (targetTop <= pointY && pointY <= targetBottom);
    }

    public static final boolean isPointerOverTarget(DragTargetNode target, long point) {
        return isPointWithinBounds(target, point);
    }

    public static final void enterTarget(DragTarget target, DragDropEvent event) {
        notifyEntered(target, event);
    }
}
