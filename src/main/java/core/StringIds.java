package core;

/**
 * String resource ids of the actuator test screen.
 */
public abstract class StringIds {
    public static int titleActuatorsWork = de.lorbetor.rallemex.R.string.actuatorTitle;
    public static int messageProVersionOnly = de.lorbetor.rallemex.R.string.versionRequired;
    public static int stringUnit = de.lorbetor.rallemex.R.string.percentUnit;
}
