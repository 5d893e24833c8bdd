package core;

/**
 * Layout resource id of the actuator test screen.
 */
public abstract class LayoutIds {
    public static int fragmentActuatorsWork = de.lorbetor.rallemex.R.layout.fragment_actuators_work;
}
