package res;

/**
 * Dimension resource ids of the crash screen.
 */
public abstract class DimenResources {
    public static int dialogTextSize = de.lorbetor.rallemex.R.dimen.dialogTextSize;
}
