/*
 * Defines modifier elements whose real modifier is built by a factory only when a Composer
 * materializes the chain, together with the fold that does that work.
 */
package ui.composed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.J0_2
import androidx.compose.runtime.Composer

/**
 * Appends a ComposedModifier that holds the factory; nothing is built until materialize runs.
 */
fun Modifier.composed(
    inspector: Function1<*, Unit> = J0_2.a(),
    factory: Modifier.(Composer, Int) -> Modifier
): Modifier {
    return this.then(
        ComposedModifier(inspectorInfo = inspector, factory = factory)
    )
}

// Replaces every composed element with the modifier built by its factory.
fun Composer.materialize(modifier: Modifier): Modifier {
    // A chain without any ComposedModifier is returned unchanged, and no group is started.
    if (modifier.all(NotComposedPredicate)) {
        return modifier
    }
    startReplaceableGroup(1219399079)
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        val next = when (element) {
            is ComposedModifier -> {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                val composed = factory(Modifier, this, 0)
                // Materializes the factory's output again, because a factory may itself return
                // composed elements.
                materialize(composed)
            }
            else -> element
        }
        acc.then(next)
    }
    endReplaceableGroup()
    return result
}
