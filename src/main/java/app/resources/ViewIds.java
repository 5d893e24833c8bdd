package app.resources;

/**
 * The fields are not final, so none is a compile-time constant. Each read sees the current value.
 */
public abstract class ViewIds {
    public static int viewId1 = 2131296271;
    public static int viewId10 = 2131296388;
    public static int viewId11 = 2131296389;
    public static int viewId12 = 2131296527;
    public static int viewId13 = 2131296998;
    public static int viewId2 = 2131296272;
    public static int viewId3 = 2131296356;
    public static int viewId4 = 2131296382;
    public static int viewId5 = 2131296383;
    public static int viewId6 = 2131296384;
    public static int viewId7 = 2131296385;
    public static int viewId8 = 2131296386;
    public static int viewId9 = 2131296387;
}
