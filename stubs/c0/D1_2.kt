package c0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint

/** Stand-in for androidx.compose.ui.graphics.Paint under its renamed name, holding the real paint: {@code m} sets the colour, {@code q} is asFrameworkPaint. */
class D1_2(@JvmField val paint: Paint) {
    @JvmName("m")
    fun m(color: Color) {
        paint.color = color
    }

    fun q(): android.graphics.Paint = paint.asFrameworkPaint()
}
