/*
 * Interface for adding and removing drawables on an overlay; ViewGroupOverlay2 extends it.
 */
package app.view.transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

interface DrawableOverlay {
    void addDrawable(@NonNull Drawable drawable);

    void removeDrawable(@NonNull Drawable drawable);
}
