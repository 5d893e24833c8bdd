package R3;

/**
 * Drawable resource ids of the drawer, the settings and the Bluetooth device list.
 */
public abstract class DrawableResources {
    public static int drawerShadow = de.lorbetor.rallemex.R.drawable.drawer_shadow;
    public static int dialogIcon = de.lorbetor.rallemex.R.drawable.ic_dialog_warning;
    public static int icoNoAdapter = de.lorbetor.rallemex.R.drawable.ic_no_adapter;
    public static int bluetoothIcon = de.lorbetor.rallemex.R.drawable.ic_bluetooth;
    public static int bluetoothIconOff = de.lorbetor.rallemex.R.drawable.ic_bluetooth_off;
    public static int icoObdConnector = de.lorbetor.rallemex.R.drawable.ic_obd_connector;
    public static int icoUnknown = de.lorbetor.rallemex.R.drawable.ic_unknown;
    public static int splashPlaceholder = de.lorbetor.rallemex.R.drawable.splash_placeholder;
}
