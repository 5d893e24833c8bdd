package H0

import androidx.compose.ui.text.style.TextOverflow

/**
 * Stand-in for androidx.compose.ui.text.style.TextOverflow under its renamed name. Its value goes
 * into Text's overflow slot (after lineHeight), so the class is TextOverflow, not TextAlign. {@code a}
 * is its companion, whose getters go in the companion's order (Clip, Ellipsis, Visible): b() Ellipsis,
 * which fits its use on a one-line title.
 */
class u_2 private constructor() {
    class a_2 {
        @JvmName("b")
        fun b(): TextOverflow = TextOverflow.Ellipsis
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
