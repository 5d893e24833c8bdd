package R3;

/**
 * View ids of the main screen, the drawer, the Bluetooth device list and the crash screen.
 */
public abstract class ViewIds {
    public static int fragmentContainer = de.lorbetor.rallemex.R.id.fragment_container;
    public static int rootLayout = de.lorbetor.rallemex.R.id.snackbarParent;
    public static int toolbar = de.lorbetor.rallemex.R.id.toolbar;
    public static int drawerList = de.lorbetor.rallemex.R.id.drawerList;
    public static int drawerButton = de.lorbetor.rallemex.R.id.drawerButton;
    public static int deviceList = de.lorbetor.rallemex.R.id.deviceList;
    public static int iconFull = de.lorbetor.rallemex.R.id.iconFull;
    public static int iconPartial = de.lorbetor.rallemex.R.id.iconPartial;
    public static int iconNotCompatible = de.lorbetor.rallemex.R.id.iconNotCompatible;
    public static int iconUnknown = de.lorbetor.rallemex.R.id.iconUnknown;
    public static int itemTitle = de.lorbetor.rallemex.R.id.itemTitle;
    public static int itemDescription = de.lorbetor.rallemex.R.id.itemDescription;
    public static int itemIcon = de.lorbetor.rallemex.R.id.itemIcon;
    public static int separatorTitle = de.lorbetor.rallemex.R.id.separatorTitle;
    public static int buttonPrimary = de.lorbetor.rallemex.R.id.buttonPrimary;
    public static int buttonDetails = de.lorbetor.rallemex.R.id.buttonDetails;
    public static int buttonSendLog = de.lorbetor.rallemex.R.id.buttonSendLog;
    public static int errorIcon = de.lorbetor.rallemex.R.id.errorIcon;
    public static int splashListId = de.lorbetor.rallemex.R.id.splashListId;
    public static int splashImage = de.lorbetor.rallemex.R.id.splashImage;
    public static int fab = de.lorbetor.rallemex.R.id.fab;
    public static int splashImageButton = de.lorbetor.rallemex.R.id.splashImageButton;
}
