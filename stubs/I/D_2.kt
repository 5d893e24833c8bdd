package I

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Stand-in for androidx.compose.material3.MaterialThemeKt under its renamed name: {@code a} is MaterialTheme. */
object D_2 {
    @Composable
    fun a(colorScheme: k_2, typography: k0_2, content: @Composable () -> Unit) =
        MaterialTheme(colorScheme = colorScheme.s, typography = typography.t, content = content)
}
