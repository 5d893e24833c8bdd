package W

import androidx.compose.ui.Modifier as RealModifier

/**
 * Stand-in for androidx.compose.ui.Modifier under its renamed name: wraps a real modifier and is
 * one itself, so it passes into real Compose code unchanged. {@code a_5} is Modifier (the companion,
 * of class {@code a_2}).
 */
open class h_2(@JvmField val m: RealModifier) : Modifier, RealModifier by m {
    override fun equals(other: Any?) = other is h_2 && other.m == m

    override fun hashCode() = m.hashCode()

    class a_2 : h_2(RealModifier)

    companion object {
        @JvmField
        val a_5 = a_2()
    }
}
