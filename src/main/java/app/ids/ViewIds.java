/*
 * Names the view ids that screens look up in their layouts, so finding a widget goes through this
 * class rather than R directly. The first and last blocks copy their values from R when the class
 * is initialized. The middle block holds integer literals, which stay fixed when the ids in R
 * change. Several names are aliases of one id, so two differently named fields can match the same
 * view. Every field is static and not final, so reads happen at run time and none can be a switch
 * case label.
 */
package app.ids;

/**
 * View resource identifier constants.
 */
public abstract class ViewIds {
    /** The function screens' names, from R. */
    public static int title = de.lorbetor.rallemex.R.id.list_title;
    public static int subtitle = de.lorbetor.rallemex.R.id.list_subtitle;
    public static int icon = de.lorbetor.rallemex.R.id.list_image;
    public static int star = de.lorbetor.rallemex.R.id.star;
    /**
     * adaptionName reads list_title, the same id as title, so both find the same view in any
     * layout that contains it.
     */
    public static int adaptionName = de.lorbetor.rallemex.R.id.list_title;
    public static int clearButton = de.lorbetor.rallemex.R.id.clearButton;
    /**
     * progress_bar reads progressBar; the field uses snake_case while the resource uses camelCase.
     */
    public static int progress_bar = de.lorbetor.rallemex.R.id.progressBar;
    public static int bottom_navigation = de.lorbetor.rallemex.R.id.bottom_navigation;
    public static int list_items = de.lorbetor.rallemex.R.id.list_items;
    public static int action_start = de.lorbetor.rallemex.R.id.action_start;
    public static int action_stop = de.lorbetor.rallemex.R.id.action_stop;
    public static int action_select = de.lorbetor.rallemex.R.id.action_select;
    /**
     * fragment_container and fragmentContainer are two spellings of one id, so either one finds
     * the same container view.
     */
    public static int fragment_container = de.lorbetor.rallemex.R.id.fragment_container;
    public static int fragmentContainer = de.lorbetor.rallemex.R.id.fragment_container;
    public static int text_result = de.lorbetor.rallemex.R.id.text_result;
    public static int scroll_view = de.lorbetor.rallemex.R.id.scroll_view;
    /**
     * The date and mileage fields keep their resource names exactly. button_reset_date and
     * button_reset_date_car are two different ids.
     */
    public static int button_future_date = de.lorbetor.rallemex.R.id.button_future_date;
    public static int button_past_date = de.lorbetor.rallemex.R.id.button_past_date;
    public static int button_reset_date = de.lorbetor.rallemex.R.id.button_reset_date;
    public static int button_reset_date_car = de.lorbetor.rallemex.R.id.button_reset_date_car;
    public static int button_reset_mileage = de.lorbetor.rallemex.R.id.button_reset_mileage;
    public static int edit_mileage = de.lorbetor.rallemex.R.id.edit_mileage;
    public static int text_current_date = de.lorbetor.rallemex.R.id.text_current_date;
    public static int text_service_value = de.lorbetor.rallemex.R.id.text_service_value;
    public static int text_service_date = de.lorbetor.rallemex.R.id.text_service_date;
    public static int text_service_mileage = de.lorbetor.rallemex.R.id.text_service_mileage;
    public static int text_remaining_value = de.lorbetor.rallemex.R.id.text_remaining_value;
    /**
     * buttonSave and saveButton hold the same id, so code using either name finds one view.
     */
    public static int buttonSave = de.lorbetor.rallemex.R.id.buttonSave;
    public static int saveButton = de.lorbetor.rallemex.R.id.buttonSave;
    public static int codingList = de.lorbetor.rallemex.R.id.codingList;
    /**
     * codingEmptyText and emptyText hold the same id, so a screen using emptyText looks for the
     * view named codingEmptyText.
     */
    public static int codingEmptyText = de.lorbetor.rallemex.R.id.codingEmptyText;
    public static int emptyText = de.lorbetor.rallemex.R.id.codingEmptyText;
    /**
     * menuLoadBackup and menuOpenFile both read menuLoadBackup, so a menu handler cannot tell them
     * apart by id.
     */
    public static int menuLoadBackup = de.lorbetor.rallemex.R.id.menuLoadBackup;
    public static int menuOpenFile = de.lorbetor.rallemex.R.id.menuLoadBackup;
    public static int itemText = de.lorbetor.rallemex.R.id.itemText;
    public static int itemDescription = de.lorbetor.rallemex.R.id.itemDescription;
    public static int itemSpinner = de.lorbetor.rallemex.R.id.itemSpinner;
    public static int headerText = de.lorbetor.rallemex.R.id.headerText;
    public static int itemLabel = de.lorbetor.rallemex.R.id.itemLabel;
    public static int expandable_list = de.lorbetor.rallemex.R.id.expandable_list;
    /**
     * action_select_all and action_deselect_all are separate ids from action_select above.
     */
    public static int action_select_all = de.lorbetor.rallemex.R.id.action_select_all;
    public static int action_deselect_all = de.lorbetor.rallemex.R.id.action_deselect_all;
    public static int reportIntroText = de.lorbetor.rallemex.R.id.reportIntroText;
    public static int reportButton = de.lorbetor.rallemex.R.id.reportButton;

    
    /**
     * From viewA through viewLowerZ, the values are integer literals rather than R references, so
     * they do not change when the ids in R change.
     */
    public static int viewA =  2131296630;
    public static int viewB =  2131296634;
    public static int viewC =  2131296635;
    public static int viewD =  2131296637;
    public static int viewE =  2131296638;
    public static int viewF =  2131296639;
    public static int viewG =  2131296640;
    public static int viewH =  2131296641;
    public static int viewI =  2131296643;
    public static int viewJ =  2131296672;
    public static int viewK =  2131296674;
    public static int viewL =  2131296675;
    public static int viewM =  2131296677;
    public static int viewN =  2131296678;
    public static int viewO =  2131296679;
    public static int viewP =  2131296784;
    public static int viewQ =  2131296788;
    public static int viewR =  2131296825;
    public static int viewS =  2131296906;
    public static int viewT =  2131296910;
    public static int viewU =  2131296911;
    public static int viewV =  2131296927;
    public static int viewW =  2131296953;
    public static int viewX =  2131296954;
    public static int viewY =  2131296956;
    public static int viewZ =  2131296958;
    /**
     * viewA to viewZ rise from 2131296630 to 2131296958. viewLowerA to viewLowerZ lie below them,
     * from 2131296372 up to 2131296629, one below viewA.
     */
    public static int viewLowerA =  2131296372;
    /**
     * Only groups viewLowerA to viewLowerL have a 0-suffixed field. viewLowerA0 at 2131296959 is
     * one above viewZ at 2131296958.
     */
    public static int viewLowerA0 =  2131296959;
    public static int viewLowerB =  2131296378;
    public static int viewLowerB0 =  2131296961;
    public static int viewLowerC =  2131296392;
    public static int viewLowerC0 =  2131296962;
    public static int viewLowerD =  2131296393;
    public static int viewLowerD0 =  2131296963;
    public static int viewLowerE =  2131296397;
    public static int viewLowerE0 =  2131296964;
    public static int viewLowerF =  2131296398;
    public static int viewLowerF0 =  2131296965;
    public static int viewLowerG =  2131296399;
    public static int viewLowerG0 =  2131296975;
    public static int viewLowerH =  2131296408;
    public static int viewLowerH0 =  2131296976;
    public static int viewLowerI =  2131296410;
    public static int viewLowerI0 =  2131296979;
    public static int viewLowerJ =  2131296413;
    public static int viewLowerJ0 =  2131296980;
    public static int viewLowerK =  2131296418;
    public static int viewLowerK0 =  2131296981;
    public static int viewLowerL =  2131296419;
    /**
     * viewLowerL0, at 2131297029, is the largest literal in the class. From viewLowerM on, each
     * group has only its bare name.
     */
    public static int viewLowerL0 =  2131297029;
    public static int viewLowerM =  2131296420;
    public static int viewLowerN =  2131296424;
    public static int viewLowerO =  2131296425;
    public static int viewLowerP =  2131296442;
    public static int viewLowerQ =  2131296459;
    public static int viewLowerR =  2131296517;
    public static int viewLowerS =  2131296531;
    public static int viewLowerT =  2131296532;
    public static int viewLowerU =  2131296621;
    public static int viewLowerV =  2131296622;
    public static int viewLowerW =  2131296623;
    public static int viewLowerX =  2131296624;
    public static int viewLowerY =  2131296625;
    public static int viewLowerZ =  2131296629;
    /**
     * The last eight fields read R again, so they follow its ids. The lv and tv prefixed names are
     * used exactly as the resources give them.
     */
    public static int adapterInfoList = de.lorbetor.rallemex.R.id.adapterInfoList;
    public static int acceptButton = de.lorbetor.rallemex.R.id.acceptButton;
    public static int declineButton = de.lorbetor.rallemex.R.id.declineButton;
    public static int lvFiles = de.lorbetor.rallemex.R.id.lvFiles;
    public static int tvFin = de.lorbetor.rallemex.R.id.tvFin;
    public static int tvDesc = de.lorbetor.rallemex.R.id.tvDesc;
    public static int tvBak = de.lorbetor.rallemex.R.id.tvBak;
    public static int tvFileName = de.lorbetor.rallemex.R.id.tvFileName;
}
