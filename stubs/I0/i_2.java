package I0;

/** Stand-in for androidx.compose.ui.unit.Dp under its renamed name: {@code f} is its constructor, which keeps the value as it is. */
public final class i_2 {
    private i_2() {
    }

    public static float f(float value) {
        return value;
    }
}
