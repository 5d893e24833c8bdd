package app.viewutil;

import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Stand-in for androidx.customview.poolingcontainer.PoolingContainerListener in a renamed package:
 * {@code onDetach} is onRelease.
 */
public interface OnDetachListener extends PoolingContainerListener {
    void onDetach();

    @Override
    default void onRelease() {
        onDetach();
    }
}
