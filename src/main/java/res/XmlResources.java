package res;

/**
 * Preference screen resource id of the communication settings.
 */
public abstract class XmlResources {
    public static int preferencesCommunications = de.lorbetor.rallemex.R.xml.settings_communications;
}
