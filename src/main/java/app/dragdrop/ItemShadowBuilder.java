/*
 * Android drag shadow that draws by calling the stored drawer with an e0.a_2 scope. The scope is
 * set to this builder's density and size, a left-to-right layout direction, and the j0_2 that
 * H_2.b builds from the platform Canvas. The shadow metrics are derived from the same size and
 * density.
 */
package app.dragdrop;

import I0.v_2;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import c0.H_2;
import c0.j0_2;

import u4.l_2;

public final class ItemShadowBuilder extends View.DragShadowBuilder {
    private final I0.e_2 density;
    /**
     * Packed value. onProvideShadowMetrics reads its two parts with b0.l_2.i and b0.l_2.g.
     */
    private final long size;
    private final l_2 drawer;

    private ItemShadowBuilder(I0.e_2 density, long size, l_2 drawer) {
        this.density = density;
        this.size = size;
        this.drawer = drawer;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        e0.a_2 drawScope = new e0.a_2();
        I0.e_2 density = this.density;
        long size = this.size;
        v_2 layoutDirection = v_2.Ltr;
        j0_2 composeCanvas = H_2.b(canvas);
        l_2 drawer = this.drawer;
        e0.a_2.a_3 saved = drawScope.u();

        // Remember the draw parameters so they can be restored after drawing
        I0.e_2 previousDensity = saved.a();
        v_2 previousLayoutDirection = saved.b();
        j0_2 previousCanvas = saved.c();
        long previousSize = saved.d();

        e0.a_2.a_3 applied = drawScope.u();
        applied.j(density);
        applied.k(layoutDirection);
        applied.i(composeCanvas);
        applied.l(size);

        // The drawer runs between j() and i() on the canvas. The four saved parameters are written
        // back only after i(), in the same order they were applied.
        composeCanvas.j();
        drawer.n(drawScope);
        composeCanvas.i();

        e0.a_2.a_3 restored = drawScope.u();
        restored.j(previousDensity);
        restored.k(previousLayoutDirection);
        restored.i(previousCanvas);
        restored.l(previousSize);
    }

    /**
     * Each size component passes through density.g1 and then r0 to give the shadow width and
     * height. The touch point is the centre, using integer division, so a 101 by 60 shadow gets
     * touch point 50, 30.
     */
    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        I0.e_2 density = this.density;
        shadowSize.set(
                density.r0(density.g1(b0.l_2.i(size))),
                density.r0(density.g1(b0.l_2.g(size)))
        );
        touchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
    }

    /**
     * Public constructor that ignores its g_2 argument and forwards to the private one.
     */
    public ItemShadowBuilder(I0.e_2 density, long size, l_2 drawer, v4.g_2 marker) {
        this(density, size, drawer);
    }
}
