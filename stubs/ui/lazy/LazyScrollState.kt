package ui.lazy

import androidx.compose.ui.semantics.CollectionInfo

/**
 * Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState in a renamed
 * package: scroll offset and its maximum, scrolling, and the collection info.
 */
interface LazyScrollState {
    val value: Float
    val maxValue: Float
    val collectionInfo: CollectionInfo

    suspend fun animateScrollBy(delta: Float)

    suspend fun scrollToItem(index: Int)
}
