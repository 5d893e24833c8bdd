/*
 * Adapts the ViewGroupOverlay of a ViewGroup to ViewGroupOverlay2. Each add or remove, whether of
 * drawables or views, is forwarded unchanged to that one overlay.
 */
package app.view.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;

class ViewGroupOverlayImpl implements ViewGroupOverlay2 {

    private final ViewGroupOverlay overlay;

    ViewGroupOverlayImpl(@NonNull ViewGroup group) {
        // The overlay is fetched once here and reused by every call, so the wrapper stays tied to
        // the group it was built with.
        overlay = group.getOverlay();
    }

    @Override
    public void addDrawable(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(@NonNull View view) {
        overlay.add(view);
    }

    @Override
    public void removeView(@NonNull View view) {
        overlay.remove(view);
    }
}
