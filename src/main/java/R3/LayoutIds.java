package R3;

/**
 * Layout resource ids of the drawer, the Bluetooth device list and the crash screen.
 */
public abstract class LayoutIds {
    public static int navigationDrawer = de.lorbetor.rallemex.R.layout.fragment_navigation_drawer;
    public static int deviceListLayout = de.lorbetor.rallemex.R.layout.activity_bluetooth_devices_list;
    public static int bluetoothListItem = de.lorbetor.rallemex.R.layout.bluetooth_list_item;
    public static int bluetoothListSeparator = de.lorbetor.rallemex.R.layout.bluetooth_list_separator;
    public static int errorLayout = de.lorbetor.rallemex.R.layout.activity_error;
    public static int splashLayout = de.lorbetor.rallemex.R.layout.fragment_splash;
    public static int listLayout = de.lorbetor.rallemex.R.layout.fragment_list;
}
