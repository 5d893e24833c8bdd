package res;

/**
 * Theme attribute set of the crash screen: whether the theme already names an error theme.
 */
public abstract class StyleableResources {
    public static int[] themeAttrs = de.lorbetor.rallemex.R.styleable.ErrorScreen;
    public static int Theme_msErrorTheme = de.lorbetor.rallemex.R.styleable.ErrorScreen_msErrorTheme;
}
