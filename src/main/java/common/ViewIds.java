package common;

/**
 * View ids of the on/off actuator screen.
 */
public abstract class ViewIds {
    public static int actuatorStop = de.lorbetor.rallemex.R.id.actuatorStop;
    public static int actuatorStart = de.lorbetor.rallemex.R.id.actuatorStart;
    public static int actuatorName = de.lorbetor.rallemex.R.id.actuatorName;
    public static int actuatorDescription = de.lorbetor.rallemex.R.id.actuatorDescription;
    public static int actuatorResult = de.lorbetor.rallemex.R.id.actuatorResult;
    public static int actuatorValue = de.lorbetor.rallemex.R.id.actuatorValue;
    public static int actuatorSeekBar = de.lorbetor.rallemex.R.id.actuatorSeekBar;
}
