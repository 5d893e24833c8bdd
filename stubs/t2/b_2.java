package t2;

import com.google.android.material.R;

/** Stand-in for Material Components' R.attr under its renamed name: the motion attributes of the back-progress animation. */
public final class b_2 {
    public static final int C = R.attr.motionDurationMedium2;
    public static final int E = R.attr.motionDurationShort2;
    public static final int F = R.attr.motionDurationShort3;
    public static final int M = R.attr.motionEasingStandardDecelerateInterpolator;

    private b_2() {
    }
}
