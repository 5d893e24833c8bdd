package B2;

import android.content.Context;
import com.google.android.material.color.MaterialColors;

/** Stand-in for com.google.android.material.color.MaterialColors under its renamed name: {@code b} getColor, {@code i} and {@code j} layer. */
public final class a_2 {
    private a_2() {
    }

    public static int b(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    public static int i(int background, int overlay) {
        return MaterialColors.layer(background, overlay);
    }

    public static int j(int background, int overlay, float overlayAlpha) {
        return MaterialColors.layer(background, overlay, overlayAlpha);
    }
}
