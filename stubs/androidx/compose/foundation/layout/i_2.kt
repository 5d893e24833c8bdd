package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Stand-in for androidx.compose.foundation.layout.SizeKt under its renamed name: f fillMaxSize and
 * h fillMaxWidth (with their default mask), i height, l size, n width.
 */
object i_2 {
    @JvmStatic
    fun f(modifier: Modifier, fraction: Float, mask: Int, marker: Any?) =
        W.h_2(modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction))

    @JvmStatic
    fun h(modifier: Modifier, fraction: Float, mask: Int, marker: Any?) =
        W.h_2(modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction))

    @JvmStatic
    @JvmName("i")
    fun i(modifier: Modifier, height: Dp) = W.h_2(modifier.height(height))

    @JvmStatic
    @JvmName("l")
    fun l(modifier: Modifier, size: Dp) = W.h_2(modifier.size(size))

    @JvmStatic
    @JvmName("n")
    fun n(modifier: Modifier, width: Dp) = W.h_2(modifier.width(width))
}
