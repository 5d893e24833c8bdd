/*
 * Predicate that matches every modifier element that is not a ComposedModifier.
 */
package ui.composed

import androidx.compose.ui.Modifier

internal object NotComposedPredicate : (Modifier.Element) -> Boolean {
    override fun invoke(element: Modifier.Element) = element !is ComposedModifier
}
