package app.resources5;

import com.google.android.material.R;

/** Stand-in for Material Components' R.attr under a renamed name: the attributes of a theme overlay. */
public final class Attrs {
    public static final int styleAttr = R.attr.materialThemeOverlay;
    public static final int themeAttr = R.attr.theme;

    private Attrs() {
    }
}
