package ids;

/**
 * View ids of the adaptation screen, the coding confirmation and the coding list rows.
 */
public abstract class ViewIds {
    public static int buttonAction = de.lorbetor.rallemex.R.id.buttonAction;
    public static int textTitle = de.lorbetor.rallemex.R.id.textTitle;
    public static int textDescription = de.lorbetor.rallemex.R.id.textDescription;
    public static int textHint = de.lorbetor.rallemex.R.id.textHint;
    public static int confirmButton = de.lorbetor.rallemex.R.id.confirmButton;
    public static int cancelButton = de.lorbetor.rallemex.R.id.cancelButton;
    public static int text_title = de.lorbetor.rallemex.R.id.itemText;
    public static int text_desc = de.lorbetor.rallemex.R.id.itemDescription;
    public static int combo_filter = de.lorbetor.rallemex.R.id.itemSpinner;
    public static int text_header = de.lorbetor.rallemex.R.id.headerText;
}
