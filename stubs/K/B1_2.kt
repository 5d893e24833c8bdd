package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Stand-in for androidx.compose.runtime.Updater under its renamed name: {@code a} is its constructor, {@code b} set.
 * Real-named code reaches them with its real composer and function types.
 */
object B1_2 {
    @JvmStatic
    fun a(composer: m_2): m_2 = composer

    @JvmStatic
    fun a(composer: Composer): Composer = composer

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(composer: Composer, value: Any?, block: Function2<*, *, *>) = Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
}
