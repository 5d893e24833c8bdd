package theme;

/** Spacing of the shop screens, in dp. */
public final class Dimens {
    private Dimens() {
    }

    public static float contentPadding() {
        return 16.0f;
    }

    public static float spacing() {
        return 8.0f;
    }
}
