/*
 * Holds mutable static int ids named for message strings.
 */
package app.resources;

public abstract class MessageIds {
    public static int aboutTitle = 2131886119;
    public static int deviceListTitle = 2131886845;
    public static int versionFormat = 2131887144;
}
