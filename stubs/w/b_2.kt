package w

import androidx.compose.foundation.layout.Arrangement

/**
 * Stand-in for androidx.compose.foundation.layout.Arrangement under its renamed name, handing on to
 * the real arrangements. {@code a} is the instance: f() Top (a {@code k_2}, Arrangement.Vertical),
 * b() Center and d() SpaceBetween (an {@code e_2}, Arrangement.HorizontalOrVertical), e() Start.
 */
class b_2 private constructor() {
    interface k_2 : Arrangement.Vertical

    interface e_2 : Arrangement.HorizontalOrVertical, k_2

    fun f(): k_2 = object : k_2, Arrangement.Vertical by Arrangement.Top {}

    fun b(): e_2 = both(Arrangement.Center)

    fun d(): e_2 = both(Arrangement.SpaceBetween)

    fun e(): Arrangement.Horizontal = Arrangement.Start

    private fun both(a: Arrangement.HorizontalOrVertical): e_2 = object : e_2, Arrangement.HorizontalOrVertical by a {}

    companion object {
        @JvmField
        val a = b_2()
    }
}
