package x

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope

/** Stand-in for androidx.compose.foundation.lazy.LazyItemScope under its renamed name, handing on to the real scope. */
@OptIn(ExperimentalFoundationApi::class)
class b_2(scope: LazyItemScope) : LazyItemScope by scope
