package K

import androidx.compose.runtime.ScopeUpdateScope

/**
 * Stand-in for androidx.compose.runtime.ScopeUpdateScope under its renamed name: {@code a} is
 * updateScope. The restart block gets the real composer wrapped, as renamed code casts it.
 */
class U0_2(private val scope: ScopeUpdateScope) {
    fun a(block: Function2<Any?, Any?, Any?>) = scope.updateScope { composer, changed -> block.invoke(Composer(composer), changed) }
}
