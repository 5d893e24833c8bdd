package S

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Lambda

/**
 * Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under its renamed name:
 * {@code c} is composableLambdaInstance, {@code b} composableLambda. The block, a lambda of renamed
 * code, gets the real composer and scope wrapped in their stand-ins, as it casts them.
 */
object c_2 {
    @JvmStatic
    fun c(key: Int, tracked: Boolean, block: Any): a_2 = a_2(composableLambdaInstance(key, tracked, Block(block)))

    @JvmStatic
    fun b(composer: Composer, key: Int, tracked: Boolean, block: Any): a_2 = a_2(composableLambda(composer, key, tracked, Block(block)))

    /** The block behind the real lambda, of the block's own arity, which the real lambda checks when it casts. */
    @Suppress("UNCHECKED_CAST")
    private class Block(val block: Any) : Lambda<Any?>((block as FunctionBase<*>).arity),
        (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
        override fun invoke(c: Any?, changed: Any?) = (block as (Any?, Any?) -> Any?)(standIn(c), changed)

        override fun invoke(p1: Any?, c: Any?, changed: Any?) = (block as (Any?, Any?, Any?) -> Any?)(standIn(p1), standIn(c), changed)

        override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?) =
            (block as (Any?, Any?, Any?, Any?) -> Any?)(standIn(p1), p2, standIn(c), changed)

        private fun standIn(value: Any?): Any? = when (value) {
            is K.m_2, is w.G_2, is w.h_2, is x.b_2 -> value
            is Composer -> K.Composer(value)
            is RowScope -> w.G_2(value)
            is ColumnScope -> w.h_2(value)
            is LazyItemScope -> x.b_2(value)
            is PaddingValues -> if (value is w.x_2) value else w.x_2(value)
            else -> value
        }
    }
}
