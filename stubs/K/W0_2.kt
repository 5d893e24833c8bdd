package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/**
 * Stand-in for androidx.compose.runtime.SkippableUpdater under its renamed name: {@code b} is its constructor, {@code a}
 * boxes it; real-named code reaches them with its real composer.
 */
object W0_2 {
    @JvmStatic
    fun b(composer: m_2): m_2 = composer

    @JvmStatic
    fun b(composer: Composer): Composer = composer

    @JvmStatic
    fun a(composer: Composer): Any = SkippableUpdater<Any?>(composer)
}
