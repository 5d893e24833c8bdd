package ui.composed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Stand-in for the element that androidx.compose.ui's `composed` adds to a modifier chain: it
 * keeps the inspector and the factory that materialize calls.
 */
class ComposedModifier(
    val inspectorInfo: Function1<*, Unit>,
    val factory: Modifier.(Composer, Int) -> Modifier
) : Modifier.Element
