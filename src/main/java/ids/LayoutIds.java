package ids;

/**
 * Layout resource ids of the on/off actuator and adaptation lists, the adaptation and trouble-code
 * detail screens, the coding confirmation and the coding list rows.
 */
public abstract class LayoutIds {
    public static int listLayout = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int troublecodeDetailsLayout = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int fragmentBikeAdaptationWork = de.lorbetor.rallemex.R.layout.fragment_bike_adaptation_work;
    public static int confirmDialogLayout = de.lorbetor.rallemex.R.layout.confirm_dialog;
    public static int coding_list_item = de.lorbetor.rallemex.R.layout.coding_list_item;
    public static int coding_list_header = de.lorbetor.rallemex.R.layout.coding_list_header;
}
