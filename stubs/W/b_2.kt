package W

import androidx.compose.ui.Alignment

/**
 * Stand-in for androidx.compose.ui.Alignment under its renamed name, handing on to the real
 * alignment. {@code a} is its companion: b() Center, c() CenterHorizontally and e() Start (a
 * {@code b_3}, Alignment.Horizontal), f() Top, d() CenterVertically (a {@code c_2}, Alignment.Vertical).
 */
open class b_2(a: Alignment) : Alignment by a {
    data class b_3(private val h: Alignment.Horizontal) : Alignment.Horizontal by h

    class a_2 {
        fun b(): b_2 = b_2(Alignment.Center)

        fun c(): b_3 = b_3(Alignment.CenterHorizontally)

        fun e(): b_3 = b_3(Alignment.Start)

        fun f(): Alignment.Vertical = Alignment.Top

        fun d(): c_2 = c_2(Alignment.CenterVertically)
    }

    data class c_2(private val v: Alignment.Vertical) : Alignment.Vertical by v

    companion object {
        @JvmField
        val a = a_2()
    }
}
