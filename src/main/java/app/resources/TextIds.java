package app.resources;

/**
 * The fields are not final, so neither is a compile-time constant. Readers see current values.
 */
public abstract class TextIds {
    public static int stringIdA = 2131492893;
    public static int stringIdB = 2131492898;
}
