/*
 * Contract for an item that reports whether it is visible and takes a Drawable plus pixel bounds.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableItem {
    boolean isVisible();
    void setDrawable(Drawable drawable);
    void setBounds(int left, int top, int right, int bottom);
}
