package K

import androidx.compose.runtime.Composer as RealComposer

/**
 * Stand-in for androidx.compose.runtime.Composer under the half-renamed name K.Composer: the same
 * wrapper as {@link m_2}, whose startRestartGroup hands back this type. Real composers entering
 * renamed code are wrapped in this class, so they pass as either name; real-named code hands its
 * Composer to a function that takes this type as {@code new K.Composer(composer)}.
 */
class Composer(c: RealComposer) : m_2(c) {
    override fun startRestartGroup(key: Int): Composer = y(key) as Composer
}
