package K

import androidx.compose.runtime.SkippableUpdater

/** Stand-in for androidx.compose.runtime.SkippableUpdater under its renamed name: {@code b} is its constructor, {@code a} boxes it. */
object W0_2 {
    @JvmStatic
    fun b(composer: m_2): m_2 = composer

    @JvmStatic
    fun a(composer: m_2): Any = SkippableUpdater<Any?>(composer)
}
