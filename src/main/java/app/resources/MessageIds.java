package app.resources;

/**
 * The fields are not final, so none is a compile-time constant. Readers see current values.
 */
public abstract class MessageIds {
    public static int messageId1 = 2131886119;
    public static int messageId2 = 2131886845;
    public static int messageId3 = 2131887144;
}
