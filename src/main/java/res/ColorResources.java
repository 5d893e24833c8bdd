package res;

/**
 * Colour resource ids of the adapter compatibility levels (legend and list rows).
 */
public abstract class ColorResources {
    public static int colorFull = de.lorbetor.rallemex.R.color.compatibilityFull;
    public static int colorPartial = de.lorbetor.rallemex.R.color.compatibilityPartial;
    public static int colorNot = de.lorbetor.rallemex.R.color.compatibilityNone;
    public static int colorUnknown = de.lorbetor.rallemex.R.color.compatibilityUnknown;
    public static int compatibilityFull = de.lorbetor.rallemex.R.color.compatibilityFull;
    public static int compatibilityPartial = de.lorbetor.rallemex.R.color.compatibilityPartial;
    public static int compatibilityNone = de.lorbetor.rallemex.R.color.compatibilityNone;
    public static int compatibilityUnknown = de.lorbetor.rallemex.R.color.compatibilityUnknown;
}
