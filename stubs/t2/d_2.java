package t2;

import com.google.android.material.R;

/** Stand-in for Material Components' R.dimen under its renamed name: the back-progress scale distances. */
public final class d_2 {
    public static final int q = R.dimen.m3_back_progress_bottom_container_max_scale_x_distance;
    public static final int r = R.dimen.m3_back_progress_bottom_container_max_scale_y_distance;
    public static final int s = R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow;
    public static final int t = R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink;
    public static final int u = R.dimen.m3_back_progress_side_container_max_scale_y_distance;

    private d_2() {
    }
}
