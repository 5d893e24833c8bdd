package common;

/**
 * Layout resource id of the on/off actuator screen.
 */
public abstract class LayoutIds {
    public static int actuatorWorkLayout = de.lorbetor.rallemex.R.layout.fragment_actuator_work;
}
