package app.screen

/** The sub-screens a function screen steps through. */
enum class ScreenType {
    SCREEN_DESCRIPTION,
    SCREEN_PERFORM_FUNCTION,
    SCREEN_PLEASE_WAIT,
    SCREEN_INPUT,
    SCREEN_RESULT,
    SCREEN_END_FUNCTION,
    SCREEN_ERROR,
    SCREEN_CANCEL
}
