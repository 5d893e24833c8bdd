/*
 * Exposes two spacing values, each computed once at class initialization by passing 8 or 16 to
 * i_2.f.
 */
package app.theme2;

import I0.i_2;

public abstract class AppSpacing {
    private static final float spacingSmall = i_2.f(8);
    private static final float spacingLarge = i_2.f(16);

    public static final float getSpacingLarge() {
        return AppSpacing.spacingLarge;
    }

    public static final float getSpacingSmall() {
        return AppSpacing.spacingSmall;
    }
}
