/*
 * Adds two dimensions, in pixels, read from the view's Resources after MotionSpec's constructor
 * runs; an unknown id makes getDimension throw.
 */
package view.animation;

import android.content.res.Resources;
import android.view.View;

public class ScaleMotionSpec extends MotionSpec {
    private final float firstDimen;
    private final float secondDimen;

    public ScaleMotionSpec(View view) {
        super(view);
        Resources resources = view.getResources();
        this.firstDimen = resources.getDimension(t2.d_2.q);
        this.secondDimen = resources.getDimension(t2.d_2.r);
    }
}
