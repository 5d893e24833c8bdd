/*
 * Holds mutable static int ids named after views: buttons, a toolbar, an icon and text views.
 */
package app.resources;

public abstract class ViewIds {
    public static int appIcon = 2131296271;
    public static int shareButton = 2131296388;
    public static int supportButton = 2131296389;
    public static int toolbar = 2131296527;
    public static int versionText = 2131296998;
    /**
     * None of these fields is final, so any code can reassign them, and every reader then sees the
     * new value.
     */
    public static int appNameText = 2131296272;
    public static int changelogButton = 2131296356;
    public static int errorTextView = 2131296382;
    public static int facebookButton = 2131296383;
    public static int imprintButton = 2131296384;
    public static int localisationButton = 2131296385;
    public static int privacyButton = 2131296386;
    public static int sendButtonView = 2131296387;
}
