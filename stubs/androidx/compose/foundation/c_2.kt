package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Stand-in for androidx.compose.foundation.BackgroundKt under its renamed name: {@code b} is background with its default mask. */
object c_2 {
    @JvmStatic
    @JvmName("b")
    fun b(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?) =
        W.h_2(modifier.background(color, if (mask and 2 != 0 || shape == null) RectangleShape else shape))
}
