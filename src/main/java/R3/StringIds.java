package R3;

/**
 * String resource ids of the drawer, the settings, the Bluetooth device list and the crash screen.
 */
public abstract class StringIds {
    public static int drawerOpen = de.lorbetor.rallemex.R.string.drawerOpen;
    public static int drawerClose = de.lorbetor.rallemex.R.string.drawerClose;
    public static int settingsTitle = de.lorbetor.rallemex.R.string.settingsTitle;
    public static int deleteLogTitle = de.lorbetor.rallemex.R.string.deleteLogTitle;
    public static int deleteLogMessage = de.lorbetor.rallemex.R.string.deleteLogMessage;
    public static int dialogPositive = de.lorbetor.rallemex.R.string.ok;
    public static int dialogNegative = de.lorbetor.rallemex.R.string.cancel;
    public static int noAdapterSelected = de.lorbetor.rallemex.R.string.noAdapterSelected;
    public static int rationaleBluetooth = de.lorbetor.rallemex.R.string.rationaleBluetooth;
    public static int bluetoothNeverAskAgain = de.lorbetor.rallemex.R.string.bluetoothNeverAskAgain;
    public static int bluetoothDenied = de.lorbetor.rallemex.R.string.bluetoothDenied;
    public static int buttonOk = de.lorbetor.rallemex.R.string.ok;
    public static int buttonAllow = de.lorbetor.rallemex.R.string.buttonAllow;
    public static int buttonDeny = de.lorbetor.rallemex.R.string.buttonDeny;
    public static int noDevicesMessage = de.lorbetor.rallemex.R.string.noDevicesMessage;
    public static int searchingMessage = de.lorbetor.rallemex.R.string.searchingMessage;
    public static int clipLabel = de.lorbetor.rallemex.R.string.clipLabel;
    public static int copiedToast = de.lorbetor.rallemex.R.string.copiedToast;
    public static int sendReportButton = de.lorbetor.rallemex.R.string.sendReportButton;
    public static int detailsTitle = de.lorbetor.rallemex.R.string.detailsTitle;
    public static int positiveButton = de.lorbetor.rallemex.R.string.ok;
    public static int copyButton = de.lorbetor.rallemex.R.string.copyButton;
    public static int photoSourceTitle = de.lorbetor.rallemex.R.string.photoSourceTitle;
    public static int photoSourceCamera = de.lorbetor.rallemex.R.string.photoSourceCamera;
    public static int photoSourceGallery = de.lorbetor.rallemex.R.string.photoSourceGallery;
    public static int cancelLabel = de.lorbetor.rallemex.R.string.cancel;
    public static int toastMessage = de.lorbetor.rallemex.R.string.toastMessage;
    public static int noCarTitle = de.lorbetor.rallemex.R.string.noCarTitle;
    public static int noCarMessage = de.lorbetor.rallemex.R.string.noCarMessage;
    public static int okLabel = de.lorbetor.rallemex.R.string.ok;
    public static int permissionDeniedMessage = de.lorbetor.rallemex.R.string.permissionDeniedMessage;
    public static int emptyListText = de.lorbetor.rallemex.R.string.emptyListText;
    public static int modelTitle = de.lorbetor.rallemex.R.string.modelTitle;
    public static int cuTitle = de.lorbetor.rallemex.R.string.cuTitle;
    public static int jobTitle = de.lorbetor.rallemex.R.string.jobTitle;
    public static int selected_car = de.lorbetor.rallemex.R.string.selected_car;
    public static int unknown = de.lorbetor.rallemex.R.string.unknown;
    public static int free = de.lorbetor.rallemex.R.string.free;
    public static int alreadyPurchased = de.lorbetor.rallemex.R.string.alreadyPurchased;
}
