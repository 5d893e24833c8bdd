/*
 * Adapts a View's ViewOverlay to DrawableOverlay. Each drawable add and remove is forwarded to the
 * overlay fetched once in the constructor, and there are no view methods.
 */
package app.view.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;

class ViewOverlayImpl implements DrawableOverlay {

    private final ViewOverlay overlay;

    ViewOverlayImpl(@NonNull View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void addDrawable(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
}
