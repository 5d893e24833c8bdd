package common;

/**
 * String resource ids of the on/off actuator screen.
 */
public abstract class StringIds {
    public static int titleActuatorWork = de.lorbetor.rallemex.R.string.actuatorTitle;
    public static int pleaseWait = de.lorbetor.rallemex.R.string.pleaseWait;
    public static int versionRequired = de.lorbetor.rallemex.R.string.versionRequired;
    public static int valueUnit = de.lorbetor.rallemex.R.string.percentUnit;
}
