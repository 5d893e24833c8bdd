package A

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its renamed name: {@code c} is RoundedCornerShape(Dp). */
object g_2 {
    @JvmStatic
    @JvmName("c")
    fun c(size: Dp) = RoundedCornerShape(size)
}
