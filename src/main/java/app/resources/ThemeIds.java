/*
 * Holds one mutable static int id named as a theme.
 */
package app.resources;

public abstract class ThemeIds {
    public static int themeId = 2131100558;
}
