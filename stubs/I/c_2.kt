package I

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stand-in for androidx.compose.material3.ButtonDefaults under its renamed name: {@code a} is the
 * instance, {@code o} its stability, {@code c} buttonElevation with its defaults (the filled button's
 * elevation tokens: 0 dp, 1 dp when hovered).
 */
class c_2 private constructor() {
    @Composable
    @JvmName("c")
    fun c(
        defaultElevation: Dp = 0.dp,
        pressedElevation: Dp = 0.dp,
        focusedElevation: Dp = 0.dp,
        hoveredElevation: Dp = 1.dp,
        disabledElevation: Dp = 0.dp,
    ) = d_2(ButtonDefaults.buttonElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation, disabledElevation))

    companion object {
        @JvmField
        val a = c_2()

        const val o = 0
    }
}
