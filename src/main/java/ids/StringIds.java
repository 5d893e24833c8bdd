package ids;

/**
 * String resource ids of the on/off actuator and adaptation screens and the trouble-code details.
 */
public abstract class StringIds {
    public static int titleActuators = de.lorbetor.rallemex.R.string.actuatorsTitle;
    public static int loadingMessage = de.lorbetor.rallemex.R.string.pleaseWait;
    public static int noActuators = de.lorbetor.rallemex.R.string.emptyListText;
    public static int titleAdaptations = de.lorbetor.rallemex.R.string.adaptationsTitle;
    public static int noAdaptations = de.lorbetor.rallemex.R.string.emptyListText;
    public static int titleBikeAdaptation = de.lorbetor.rallemex.R.string.adaptationTitle;
    public static int progressMessage = de.lorbetor.rallemex.R.string.pleaseWait;
    public static int messageProVersionOnly = de.lorbetor.rallemex.R.string.versionRequired;
    public static int titleTroublecodeDetails = de.lorbetor.rallemex.R.string.troubleCodeDetailsTitle;
    public static int noTroublecodeDetails = de.lorbetor.rallemex.R.string.emptyListText;
}
