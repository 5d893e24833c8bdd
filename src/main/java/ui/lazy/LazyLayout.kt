/*
 * Builds the accessibility semantics for a lazy container, so services can look up item indices by
 * key, read the scroll position and trigger scrolling. The semantics block is cached by remember
 * and rebuilt only when the provider, state, orientation or scroll flag changes. Scroll actions
 * launch on a coroutine scope tied to the composition.
 */
package ui.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.coroutines.launch

/**
 * Семантика доступности lazy-контейнера: индекс по ключу, диапазон прокрутки
 * по оси [orientation], действия `scrollBy`/`scrollToIndex` (только при
 * [userScrollEnabled]) и сведения о коллекции из [state].
 */
@Composable
fun Modifier.lazyLayoutSemantics(
    itemProvider: () -> LazyLayoutItemProvider,
    state: LazyScrollState,
    orientation: Orientation,
    userScrollEnabled: Boolean,
    reverseScrolling: Boolean,
): Modifier {
    // Scope для программной прокрутки из действий доступности.
    val scope = rememberCoroutineScope()
    return this.then(
        remember(itemProvider, state, orientation, userScrollEnabled) {
            val isVertical = orientation == Orientation.Vertical
            // Ключ→индекс по текущему провайдеру; -1, если ключа нет.
            val indexForKey: (Any) -> Int = { key ->
                itemProvider().let { p -> (0 until p.itemCount).firstOrNull { p.getKey(it) == key } ?: -1 }
            }
            val scrollRange = ScrollAxisRange(
                value = { state.value },
                maxValue = { state.maxValue },
                reverseScrolling = reverseScrolling
            )
            val scrollBy: ((Float, Float) -> Boolean)? =
                if (userScrollEnabled) {
                    { x, y ->
                        val delta =
                            if (isVertical) y else x
                        scope.launch {
                            state.animateScrollBy(delta)
                        }
                        // true is returned as soon as the animation is launched, not when it
                        // finishes.
                        true
                    }
                } else {
                    null
                }

            val scrollToIndex: ((Int) -> Boolean)? = if (userScrollEnabled) {
                {
                    itemProvider().let { p ->
                        require(it in 0 until p.itemCount) { "Can't scroll to index $it, it is out of bounds [0, " + p.itemCount + ")" }
                    }
                    scope.launch {
                        state.scrollToItem(it)
                    }
                    true
                }
            } else {
                null
            }
            // Captured when the block runs, so a change in state.collectionInfo shows up only
            // after one of the remember keys changes.
            val collectionInfo = state.collectionInfo
            Modifier.semantics(
                mergeDescendants = false,
            ) {
                isContainer = true
                this.indexForKey(indexForKey)
                if (isVertical) verticalScrollAxisRange = scrollRange else horizontalScrollAxisRange = scrollRange
                // Null actions are not registered, so with user scrolling disabled no scroll
                // actions are exposed.
                scrollBy?.let {
                    this.scrollBy(
                        action = it
                    )
                }
                scrollToIndex?.let { this.scrollToIndex(action = it) }
                this.collectionInfo = collectionInfo
            }
        },
    )
}
