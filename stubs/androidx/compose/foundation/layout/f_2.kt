package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Stand-in for androidx.compose.foundation.layout.PaddingKt under its renamed name: h padding(all),
 * j padding(horizontal, vertical) and l padding(start, top, end, bottom) with their default masks,
 * a PaddingValues(all), g padding(PaddingValues).
 */
object f_2 {
    @JvmStatic
    @JvmName("h")
    fun h(modifier: Modifier, all: Dp) = W.h_2(modifier.padding(all))

    @JvmStatic
    @JvmName("j")
    fun j(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?) =
        W.h_2(modifier.padding(orZero(horizontal, mask, 1), orZero(vertical, mask, 2)))

    @JvmStatic
    @JvmName("l")
    fun l(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?) =
        W.h_2(modifier.padding(orZero(start, mask, 1), orZero(top, mask, 2), orZero(end, mask, 4), orZero(bottom, mask, 8)))

    @JvmStatic
    @JvmName("a")
    fun a(all: Dp): PaddingValues = PaddingValues(all)

    @JvmStatic
    @JvmName("g")
    fun g(modifier: Modifier, paddingValues: PaddingValues) = W.h_2(modifier.padding(paddingValues))

    private fun orZero(value: Dp, mask: Int, bit: Int) = if (mask and bit != 0) Dp(0f) else value
}
