package K

import androidx.compose.runtime.Updater

/** Stand-in for androidx.compose.runtime.Updater under its renamed name: {@code a} is its constructor, {@code b} set. */
object B1_2 {
    @JvmStatic
    fun a(composer: m_2): m_2 = composer

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(composer: m_2, value: Any?, block: u4.p_2) = Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
}
