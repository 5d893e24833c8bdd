package app.ids;

/**
 * Resource identifier constant.
 */
public abstract class FlagIds {

    /**
     * Not final, so callers read this at run time and any code may reassign it.
     */
    public static int flagLowerA = 2131231020;
}
