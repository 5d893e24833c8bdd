package t

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Stand-in for androidx.compose.foundation.DarkThemeKt under its renamed name: {@code a} is isSystemInDarkTheme. */
object m_2 {
    @Composable
    fun a(): Boolean = isSystemInDarkTheme()
}
