package res;

import de.lorbetor.rallemex.R;

/** String resource ids of the shop overview. */
public final class Strings {
    public static int shopTitle = R.string.shopTitle;
    public static int shopInfoTitle = R.string.shopInfoTitle;
    public static int shopInfoDescription = R.string.shopInfoDescription;
    public static int noBillingConnection = R.string.noBillingConnection;
    public static int noManufacturers = R.string.noManufacturers;
    public static int licenseCardTitle = R.string.licenseCardTitle;
    public static int licenseCardSubtitle = R.string.licenseCardSubtitle;
}
