package W

/** Stand-in for androidx.compose.ui.Modifier under the half-renamed name W.Modifier; every {@link h_2} is one. */
interface Modifier : androidx.compose.ui.Modifier
