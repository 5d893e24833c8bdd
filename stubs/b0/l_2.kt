package b0

import androidx.compose.ui.geometry.Size

/** Stand-in for androidx.compose.ui.geometry.Size under its renamed name: {@code i} is its width, {@code g} its height. */
object l_2 {
    @JvmStatic
    @JvmName("i")
    fun i(size: Size): Float = size.width

    @JvmStatic
    @JvmName("g")
    fun g(size: Size): Float = size.height
}
