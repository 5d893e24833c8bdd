package c0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Stand-in for androidx.compose.ui.graphics.ColorKt under its renamed name: {@code d} is Color(argb), {@code k} toArgb. */
object t0_2 {
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    @JvmName("k")
    fun k(color: Color): Int = color.toArgb()
}
