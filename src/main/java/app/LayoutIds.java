package app;

/**
 * Layout resource ids of the sensor-id, learn and timed ABS test screens.
 */
public abstract class LayoutIds {
    public static int renew_complete = de.lorbetor.rallemex.R.layout.renew_complete;
    public static int renew_write = de.lorbetor.rallemex.R.layout.renew_write;
    public static int timed_test = de.lorbetor.rallemex.R.layout.fragment_progress;
}
