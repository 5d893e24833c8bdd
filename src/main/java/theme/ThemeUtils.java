/*
 * Wraps a view's Context in a theme taken from the style attribute Attrs.styleAttr, resolved
 * against the attribute set, the default style attribute and the default style resource. If that
 * style is non-zero and the context is not already a wrapper using it, wrapWithStyle creates a
 * ContextThemeWrapper and layers on a theme from android:theme or, failing that, Attrs.themeAttr.
 * Otherwise the original context is returned unchanged.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources5.Attrs;

public abstract class ThemeUtils {
    private static int readThemeResId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeResId = array.getResourceId(0, 0);
        int overlayResId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins when both are set; 0 means neither is present.
        return themeResId == 0 ? overlayResId : themeResId;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResId = readStyleResId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyWrapped;
        // Comparing the wrapper's theme id stops the same style from being wrapped around the
        // context twice.
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResId) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }

        if (styleResId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, styleResId);
            int themeResId = readThemeResId(context, attrs);
            if (themeResId != 0) {
                wrapper.getTheme().applyStyle(themeResId, true);
            }

            context = wrapper;
        }

        return context;
    }

    private static final int  STYLE_ATTRS[] = {Attrs.styleAttr};

    private static final int  THEME_ATTRS[] = {android.R.attr.theme, Attrs.themeAttr};

    private static int readStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);

        int resId = array.getResourceId(0, 0);
        array.recycle();
        return resId;
    }

}
