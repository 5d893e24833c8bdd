/*
 * Named static integer identifiers for colours, read by other classes.
 */
package app.resources4;

public abstract class ColorIds {
    public static int accentColor = 2131099705;
    public static int primaryColor = 2131099707;
   public static int textColor  = 2131099804;
}
