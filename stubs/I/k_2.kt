package I

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.material3.ColorScheme under a renamed name (the class beside
 * ColorSchemeKt, {@code l_2}), holding the real scheme. The letter getters, read by their use:
 * a background (screen surfaces), O primary (status bar), P and w primaryContainer and
 * onPrimaryContainer (a success row), i and o errorContainer and onErrorContainer (a failure row),
 * u onSurface (texts on a function screen).
 */
class k_2(@JvmField val s: ColorScheme) {
    @JvmName("a")
    fun a(): Color = s.background

    @JvmName("O")
    fun O(): Color = s.primary

    @JvmName("P")
    fun P(): Color = s.primaryContainer

    @JvmName("w")
    fun w(): Color = s.onPrimaryContainer

    @JvmName("i")
    fun i(): Color = s.errorContainer

    @JvmName("o")
    fun o(): Color = s.onErrorContainer

    @JvmName("u")
    fun u(): Color = s.onSurface
}
