@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package K

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer as RealComposer

/**
 * Stand-in for androidx.compose.runtime.Composer under its renamed name. It wraps the real composer
 * and is one itself, so it passes into real Compose code unchanged; each letter member hands on to
 * the real member: y startRestartGroup, P endRestartGroup, D skipping, e skipToGroupEnd,
 * f startReplaceableGroup, I endReplaceableGroup, N/i/h changed, l changedInstance, g rememberedValue,
 * A updateRememberedValue, C startReusableNode, J endNode, p inserting, v createNode, u useNode,
 * r currentCompositionLocalMap, M applier, L apply, x/K start/endDefaults, s defaultsInvalid,
 * j changed(Long). A real composer handed to a renamed composable is joined with
 * {@code new K.m_2(composer)}.
 */
open class m_2(@JvmField val c: RealComposer) : RealComposer by c {
    override fun startRestartGroup(key: Int): RealComposer = same(c.startRestartGroup(key))

    fun y(key: Int): m_2 = same(c.startRestartGroup(key))

    fun P(): U0_2? = c.endRestartGroup()?.let { U0_2(it) }

    fun D(): Boolean = c.skipping

    fun e() = c.skipToGroupEnd()

    fun f(key: Int) = c.startReplaceableGroup(key)

    fun I() = c.endReplaceableGroup()

    fun N(value: Any?): Boolean = c.changed(value)

    fun i(value: Int): Boolean = c.changed(value)

    fun h(value: Float): Boolean = c.changed(value)

    fun l(value: Any?): Boolean = c.changedInstance(value)

    fun g(): Any? = c.rememberedValue()

    fun A(value: Any?) = c.updateRememberedValue(value)

    fun C() = c.startReusableNode()

    fun J() = c.endNode()

    fun p(): Boolean = c.inserting

    fun v(factory: u4.a_2) = c.createNode(factory)

    fun u() = c.useNode()

    fun r(): x_2 = x_2(c.currentCompositionLocalMap)

    @Suppress("UNCHECKED_CAST")
    fun M(): Any = f_2(c.applier as Applier<Any?>)

    @Suppress("UNCHECKED_CAST")
    fun L(value: Any?, block: u4.p_2) = c.apply(value, block as Any?.(Any?) -> Unit)

    /** The composer a real call hands back: this wrapper when it is the same one. */
    private fun same(next: RealComposer): Composer = if (next === c && this is Composer) this else Composer(next)

    fun x() = c.startDefaults()

    fun s(): Boolean = c.defaultsInvalid

    fun K() = c.endDefaults()

    fun j(value: Long): Boolean = c.changed(value)

    /** Composer.Companion: {@code a()} is Empty, the mark of a slot not yet remembered. */
    class a_2 {
        fun a(): Any = RealComposer.Empty
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
