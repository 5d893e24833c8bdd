package haptics;

/** Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback in a renamed package: performs the feedback of a type code. */
public interface HapticFeedback {
    void performFeedback(int code);
}
