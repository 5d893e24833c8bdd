/*
 * Base class for view motion specs. The constructor reads an interpolator and long, medium and
 * short durations through d_2, using the view's Context, and subclasses read the protected fields.
 */
package view.animation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

public abstract class MotionSpec {
    protected final View view;
    private final TimeInterpolator interpolator;
    protected final int longDuration;
    protected final int mediumDuration;
    protected final int shortDuration;

    public MotionSpec(View view) {
        this.view = view;
        Context context = view.getContext();
        // PathInterpolatorCompat.create(0, 0, 0, 1) is a cubic Bezier curve with control points
        // (0,0) and (0,1); it is passed alongside the t2.b_2.M id.
        this.interpolator = d_2.g(context, t2.b_2.M, androidx.core.view.animation.PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.longDuration = d_2.f(context, t2.b_2.C, 300);
        this.mediumDuration = d_2.f(context, t2.b_2.F, 150);
        this.shortDuration = d_2.f(context, t2.b_2.E, 100);
    }
}
