package Y2;

/** String ids of the suspension calibration's buttons, from R. */
public final class Strings {
    public static int buttonText = de.lorbetor.rallemex.R.string.buttonStart;
    public static int outlinedButtonText = de.lorbetor.rallemex.R.string.dismissLabel;

    private Strings() {
    }
}
