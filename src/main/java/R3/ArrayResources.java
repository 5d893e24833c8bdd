package R3;

/**
 * Array resource ids read by the app's start, settings, drawer and Bluetooth list.
 */
public abstract class ArrayResources {
    public static int languages = de.lorbetor.rallemex.R.array.languages;
    public static int hiddenPreferences = de.lorbetor.rallemex.R.array.hiddenPreferences;
    public static int navTitles = de.lorbetor.rallemex.R.array.navTitles;
    public static int navIcons = de.lorbetor.rallemex.R.array.navIcons;
    public static int fullCompatibleAdapters = de.lorbetor.rallemex.R.array.fullCompatibleAdapters;
    public static int partiallyCompatibleAdapters = de.lorbetor.rallemex.R.array.partiallyCompatibleAdapters;
    public static int notCompatibleAdapters = de.lorbetor.rallemex.R.array.notCompatibleAdapters;
}
