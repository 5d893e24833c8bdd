package I

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.material3.CardDefaults under its renamed name: {@code a} is the
 * instance, {@code b} its stability, {@code e} shape, {@code b(...)} cardColors with its defaults.
 */
class g_2 private constructor() {
    @Composable
    @JvmName("e")
    fun e(): c0.R1_2 = c0.R1_2(CardDefaults.shape)

    @Composable
    @JvmName("b")
    fun b(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = contentColorFor(containerColor),
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    ) = f_2(CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor))

    companion object {
        @JvmField
        val a = g_2()

        const val b = 0
    }
}
