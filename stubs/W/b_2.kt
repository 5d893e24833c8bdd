package W

import androidx.compose.ui.Alignment

/**
 * Stand-in for androidx.compose.ui.Alignment under its renamed name, handing on to the real
 * alignment. {@code a} is its companion: b() Center, c() CenterHorizontally (a {@code b_3},
 * Alignment.Horizontal), e() Start, f() Top.
 */
open class b_2(a: Alignment) : Alignment by a {
    class b_3(h: Alignment.Horizontal) : Alignment.Horizontal by h

    class a_2 {
        fun b(): b_2 = b_2(Alignment.Center)

        fun c(): b_3 = b_3(Alignment.CenterHorizontally)

        fun e(): Alignment.Horizontal = Alignment.Start

        fun f(): Alignment.Vertical = Alignment.Top
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
