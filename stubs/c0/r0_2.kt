package c0

import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.ui.graphics.Color under its renamed name: {@code b} is its companion,
 * whose getters go in the companion's order (Black, DarkGray, Gray, LightGray, White, Red, ...):
 * b() DarkGray, c() Gray, f() Red.
 */
class r0_2 private constructor() {
    class a_2 {
        @JvmName("b")
        fun b(): Color = Color.DarkGray

        @JvmName("c")
        fun c(): Color = Color.Gray

        @JvmName("f")
        fun f(): Color = Color.Red
    }

    companion object {
        @JvmField
        val b = a_2()
    }
}
