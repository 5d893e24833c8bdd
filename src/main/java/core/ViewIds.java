package core;

/**
 * View ids of the actuator test screen.
 */
public abstract class ViewIds {
    public static int buttonStart = de.lorbetor.rallemex.R.id.buttonStart;
    public static int buttonCancel = de.lorbetor.rallemex.R.id.buttonCancel;
    public static int textStart = de.lorbetor.rallemex.R.id.textStart;
    public static int textEnd = de.lorbetor.rallemex.R.id.textEnd;
    public static int textUnused = de.lorbetor.rallemex.R.id.textUnused;
    public static int textSeekValue = de.lorbetor.rallemex.R.id.textSeekValue;
    public static int seekBarValue = de.lorbetor.rallemex.R.id.seekBarValue;
    public static int progressBar = de.lorbetor.rallemex.R.id.progressBar;
    public static int textStatus = de.lorbetor.rallemex.R.id.textStatus;
}
