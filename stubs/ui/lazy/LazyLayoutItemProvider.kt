package ui.lazy

/** Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider in a renamed package: item count and key of an index. */
interface LazyLayoutItemProvider {
    val itemCount: Int

    fun getKey(index: Int): Any
}
