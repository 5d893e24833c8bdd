package w

import androidx.compose.foundation.layout.RowScope

/** Stand-in for androidx.compose.foundation.layout.RowScope under its renamed name, handing on to the real scope; it is a {@link w.RowScope} too. */
open class G_2(s: RowScope) : w.RowScope, RowScope by s
