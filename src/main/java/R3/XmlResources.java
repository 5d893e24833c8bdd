package R3;

/**
 * Preference screen resource ids of the settings.
 */
public abstract class XmlResources {
    public static int settingsRoot = de.lorbetor.rallemex.R.xml.settings_root;
    public static int settingsGeneral = de.lorbetor.rallemex.R.xml.settings_general;
    public static int settingsLanguage = de.lorbetor.rallemex.R.xml.settings_language;
    public static int settingsSupport = de.lorbetor.rallemex.R.xml.settings_support;
}
