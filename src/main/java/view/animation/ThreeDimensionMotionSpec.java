/*
 * Adds three dimensions, in pixels, read from the view's Resources after MotionSpec's constructor
 * runs; firstDimen comes from t2.d_2.t and secondDimen from t2.d_2.s.
 */
package view.animation;

import android.content.res.Resources;
import android.view.View;

public class ThreeDimensionMotionSpec extends MotionSpec {
    private final float firstDimen;
    private final float secondDimen;
    private final float thirdDimen;

    public ThreeDimensionMotionSpec(View view) {
        super(view);
        Resources resources = view.getResources();
        this.firstDimen = resources.getDimension(t2.d_2.t);
        this.secondDimen = resources.getDimension(t2.d_2.s);
        this.thirdDimen = resources.getDimension(t2.d_2.u);
    }
}
