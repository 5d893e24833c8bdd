/*
 * Holds mutable static int ids named for an activity and layout.
 */
package app.resources;

public abstract class TextIds {
    public static int activityAbout = 2131492893;
    public static int exceptionHandlerLayout = 2131492898;
}
