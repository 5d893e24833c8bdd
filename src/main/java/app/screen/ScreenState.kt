package app.screen

/** The sub-screen a function screen shows, and the step of the function it belongs to. */
data class ScreenState(val type: ScreenType, val step: String) {
    val screenType: ScreenType get() = type
}
