/*
 * Exposes one public, mutable static int that any caller can read or overwrite.
 */
package app.resources2;

public abstract class DimensionConstants {
    public static int resourceId = 2131165288;
}
