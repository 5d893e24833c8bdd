package w

/** Stand-in for androidx.compose.foundation.layout.RowScope under the half-renamed name w.RowScope; every {@link G_2} is one. */
interface RowScope : androidx.compose.foundation.layout.RowScope
