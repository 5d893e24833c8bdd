package w0

import androidx.compose.ui.text.style.TextAlign as RealTextAlign

/**
 * Stand-in for androidx.compose.ui.text.style.TextAlign under the half-renamed name w0.TextAlign:
 * its companion's {@code a()} is Center as its int value, {@code h(value)} boxes a value into the
 * real TextAlign (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6).
 */
class TextAlign private constructor() {
    companion object {
        fun a(): Int = 3

        @JvmStatic
        @JvmName("h")
        fun h(value: Int): RealTextAlign? = RealTextAlign.values()[value - 1]
    }
}
