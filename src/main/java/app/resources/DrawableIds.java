/*
 * Holds a public, mutable static int id named as a drawable.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawableId = 2131230974;
}
