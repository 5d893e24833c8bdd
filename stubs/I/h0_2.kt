package I

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.material3.TopAppBarDefaults under its renamed name: {@code a} is the
 * instance, {@code b} its stability, {@code d} topAppBarColors with its defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
class h0_2 private constructor() {
    @Composable
    @JvmName("d")
    fun d(
        containerColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        navigationIconContentColor: Color = Color.Unspecified,
        titleContentColor: Color = Color.Unspecified,
        actionIconContentColor: Color = Color.Unspecified,
    ) = g0_2(
        TopAppBarDefaults.topAppBarColors(
            containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor,
        ),
    )

    companion object {
        @JvmField
        val a = h0_2()

        const val b = 0
    }
}
