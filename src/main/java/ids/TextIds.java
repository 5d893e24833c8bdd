package ids;

/**
 * String resource ids of the adaption jobs' titles and texts.
 */
public abstract class TextIds {
    public static int throttleAdaption = de.lorbetor.rallemex.R.string.throttleAdaption;
    public static int adaptionHeader = de.lorbetor.rallemex.R.string.adaptionHeader;
    public static int adaptionHint = de.lorbetor.rallemex.R.string.adaptionHint;
    public static int statusRequest = de.lorbetor.rallemex.R.string.statusRequest;
    public static int statusRequestInfo = de.lorbetor.rallemex.R.string.statusRequestInfo;
    public static int gearboxAdaption = de.lorbetor.rallemex.R.string.gearboxAdaption;
    public static int gearboxAdaptionInfo = de.lorbetor.rallemex.R.string.gearboxAdaptionInfo;
}
