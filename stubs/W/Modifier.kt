package W

/** Stand-in for androidx.compose.ui.Modifier under the half-renamed name W.Modifier; every {@link h_2} is one. */
interface Modifier : androidx.compose.ui.Modifier {
    companion object {
        /** The Modifier companion, as {@link h_2}'s. */
        @JvmField
        val a_5: h_2 = h_2.a_5
    }
}
