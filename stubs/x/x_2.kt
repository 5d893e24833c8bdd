package x

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Stand-in for androidx.compose.foundation.lazy.LazyListScope under its renamed name, handing on to the real scope. */
class x_2(private val scope: LazyListScope) : LazyListScope by scope {
    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) =
        scope.item(key, contentType, content)

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) = scope.items(count, key, contentType, itemContent)
}
