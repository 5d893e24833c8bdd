package app.resources5;

import com.google.android.material.R;

/** Stand-in for Material Components' R.attr under its renamed name: the attributes the elevation overlay reads. */
public final class b_2 {
    public static final int n = R.attr.colorSurface;
    public static final int p = R.attr.elevationOverlayAccentColor;
    public static final int q = R.attr.elevationOverlayColor;
    public static final int r = R.attr.elevationOverlayEnabled;

    private b_2() {
    }
}
