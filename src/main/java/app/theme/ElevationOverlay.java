/*
 * Adjusts an ARGB color for an elevation value. applyElevationOverlay passes a color on to
 * blendOverlay only when the enabled flag is set and the color matches surfaceColor. blendOverlay
 * computes an alpha from the elevation with overlayAlpha, mixes the color with backgroundColor
 * through B2.a_2.j, and may add overlayColor at ELEVATION_ALPHA. The flag, the three colors and
 * the density are fixed at construction, either read from a Context or passed in directly.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import app.resources5.b_2;

public class ElevationOverlay {
    // Alpha applied to the overlay accent color on elevated surfaces.
    private static final int ELEVATION_ALPHA = (int) Math.round(5.1000000000000005);

    private final boolean enabled;
    private final int backgroundColor;
    private final int overlayColor;
    private final int surfaceColor;
    private final float displayDensity;

    /**
     * Reads the flag through J2.b_2.b with default false, and the three colors through B2.a_2.b
     * with default 0, then takes density from the display metrics.
     */
    public ElevationOverlay(Context context) {
        this(
                J2.b_2.b(context, b_2.r, false),
                B2.a_2.b(context, b_2.q, 0),
                B2.a_2.b(context, b_2.p, 0),
                B2.a_2.b(context, b_2.n, 0),
                context.getResources().getDisplayMetrics().density);
    }

    private boolean isSurfaceColor(int color) {
        // Compares a_2.k(color, 255), not color itself, with surfaceColor, using the same 255 form
        // that blendOverlay blends.
        return androidx.core.graphics.a_2.k(color, 255) == surfaceColor;
    }

    public float overlayAlpha(float elevationDips) {
        // Returns 0 for a non-positive density or elevation, which also avoids dividing by a zero
        // density.
        if (displayDensity <= 0 || elevationDips <= 0) {
            return 0;
        }
        // Overlay alpha grows logarithmically with the elevation in dp.
        final float dips = (4.5f * (float) Math.log1p(elevationDips / displayDensity) + 2);
        return Math.min(dips / 100, 1);
    }

    public int blendOverlay(int originalColor, float elevationDips) {
        final float overlayAlpha = overlayAlpha(elevationDips);
        // The input alpha is read first and reapplied at the end, so the result keeps the caller's
        // alpha.
        final int alpha = Color.alpha(originalColor);

        originalColor = androidx.core.graphics.a_2.k(originalColor, 255);
        int boColor = B2.a_2.j(originalColor, backgroundColor, overlayAlpha);
        // The overlayColor step runs only when overlayAlpha is positive and overlayColor is
        // nonzero; at elevation 0 only the backgroundColor step runs.
        if (overlayAlpha > 0 && overlayColor != Color.TRANSPARENT) {
            boColor = B2.a_2.i(boColor, androidx.core.graphics.a_2.k(overlayColor, ELEVATION_ALPHA));
        }

        return androidx.core.graphics.a_2.k(boColor, alpha);
    }

    public int applyElevationOverlay(int color, float elevation) {
        // Colors that do not match surfaceColor, or any color when the flag is off, are returned
        // unchanged.
        if (enabled && isSurfaceColor(color)) {
            return blendOverlay(color, elevation);
        }
        return color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ElevationOverlay(
            boolean enabled,
            int backgroundColor,
            int overlayColor,
            int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }
}
