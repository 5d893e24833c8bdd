package w

import androidx.compose.foundation.layout.ColumnScope

/** Stand-in for androidx.compose.foundation.layout.ColumnScope under its renamed name, handing on to the real scope. */
open class h_2(s: ColumnScope) : ColumnScope by s
