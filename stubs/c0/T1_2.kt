package c0

import androidx.compose.ui.graphics.StrokeCap

/** Stand-in for androidx.compose.ui.graphics.StrokeCap under its renamed name: {@code a} is its companion, a() Butt, b() Round. */
class T1_2 private constructor() {
    class a_2 {
        @JvmName("a")
        fun a(): StrokeCap = StrokeCap.Butt

        @JvmName("b")
        fun b(): StrokeCap = StrokeCap.Round
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
