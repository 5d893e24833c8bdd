package org.priratra.wizardroid.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import b.p.a.b_2;

/**
 * Touch handling goes to b_2 only while swipeEnabled is true; otherwise both intercept and touch
 * return false. The flag starts false, so callers must call setSwipeEnabled(true) to get the
 * inherited touch behaviour.
 */
public class CustomViewPager extends b_2 {
    // Touch events are only handled while swiping is enabled
    private boolean swipeEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive the gesture instead of this view.
        if(this.swipeEnabled)
            return super.onInterceptTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.swipeEnabled)
            return super.onTouchEvent(event);
        // Returning false means the event is not consumed here.
        return false;
    }
}
