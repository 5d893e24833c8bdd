/*
 * Adds whole-view add and remove to DrawableOverlay, as ViewGroupOverlayImpl implements.
 */
package app.view.transition;

import android.view.View;

import androidx.annotation.NonNull;

interface ViewGroupOverlay2 extends DrawableOverlay {
    void addView(@NonNull View view);

    void removeView(@NonNull View view);
}
