package w

import androidx.compose.foundation.layout.PaddingValues

/** Stand-in for androidx.compose.foundation.layout.PaddingValues under its renamed name, handing on to the real padding. */
data class x_2(private val p: PaddingValues) : PaddingValues by p
