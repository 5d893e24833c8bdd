/*
 * Holds one mutable static int id named as a title.
 */
package app.resources;

public abstract class TitleIds {
    public static int titleId = 2131952216;
}
