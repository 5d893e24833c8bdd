package res;

/**
 * Style resource ids of the crash screen.
 */
public abstract class StyleResources {
    public static int errorTheme = de.lorbetor.rallemex.R.style.ErrorTheme;
}
