package w

import androidx.compose.foundation.layout.RowScope

/** Stand-in for androidx.compose.foundation.layout.RowScope under its renamed name, handing on to the real scope. */
open class G_2(s: RowScope) : RowScope by s
