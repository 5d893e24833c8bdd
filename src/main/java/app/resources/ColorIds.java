package app.resources;

/**
 * Colour resource id of the About screen's status bar.
 */
public abstract class ColorIds {
    public static int statusBarColor = de.lorbetor.rallemex.R.color.statusBarColor;
}
