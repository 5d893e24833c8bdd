/*
 * Gives readable names to layout resource ids, so the rest of the app can look layouts up in one
 * place. Most fields copy their value from R when this class is initialized. A middle block holds
 * bare integer literals, which do not move when the ids in R change. Several names share one
 * layout, so two differently named fields can hold equal values. Every field is static and not
 * final, so callers read it at run time and cannot use it as a switch case label.
 */
package app.ids;

/**
 * Layout resource identifier constants.
 */
public abstract class LayoutIds {
    /** The function screens' names, from R. */
    public static int listLayout = de.lorbetor.rallemex.R.layout.fragment_list;
    /**
     * listFragment, fragment_bike_service_functions, fragmentTroubleCodes and
     * fragmentConfiguration all read the same fragment_list layout as listLayout. Editing that one
     * layout file therefore changes all five screens at once.
     */
    public static int listFragment = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int fragment_bike_service_functions = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int fragmentTroubleCodes = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int fragmentConfiguration = de.lorbetor.rallemex.R.layout.fragment_list;
    public static int gridItem = de.lorbetor.rallemex.R.layout.list_grid_row_image;
    public static int listStarItem = de.lorbetor.rallemex.R.layout.list_row_star;
    public static int listDetailsItem = de.lorbetor.rallemex.R.layout.list_row_details;
    public static int listDoubleLineDetailsItem = de.lorbetor.rallemex.R.layout.list_row_double_line_details;
    public static int listSplashImageItem = de.lorbetor.rallemex.R.layout.list_labeled_image;
    /**
     * listItem and adaptionItem both read list_row_no_pic, so any equality check between the two
     * is always true.
     */
    public static int listItem = de.lorbetor.rallemex.R.layout.list_row_no_pic;
    public static int listDoubleLineItem = de.lorbetor.rallemex.R.layout.list_row_double_line;
    public static int adaptionItem = de.lorbetor.rallemex.R.layout.list_row_no_pic;
    public static int clearFragment = de.lorbetor.rallemex.R.layout.fragment_clear;
    public static int fragment_bike_service = de.lorbetor.rallemex.R.layout.fragment_bike_service;
    public static int fragment_bike_service_reset = de.lorbetor.rallemex.R.layout.fragment_bike_service_reset;
    /**
     * fragmentCoding and codingListLayout are two names for the one fragment_coding layout.
     */
    public static int fragmentCoding = de.lorbetor.rallemex.R.layout.fragment_coding;
    public static int codingListLayout = de.lorbetor.rallemex.R.layout.fragment_coding;
    public static int codingListItem = de.lorbetor.rallemex.R.layout.coding_list_item;
    public static int codingListHeader = de.lorbetor.rallemex.R.layout.coding_list_header;
    public static int fragment_function_selection = de.lorbetor.rallemex.R.layout.fragment_function_selection;
    public static int infoListItem = de.lorbetor.rallemex.R.layout.info_list_item;
    public static int reportLayout = de.lorbetor.rallemex.R.layout.fragment_report;

    
    /**
     * From layoutA through layoutLowerZ the values are integer literals, not R references, so they
     * keep these exact numbers even when R is rebuilt with different ids.
     */
    public static int layoutA =  2131492987;
    public static int layoutB =  2131492988;
    public static int layoutC =  2131492989;
    public static int layoutD =  2131492990;
    public static int layoutE =  2131492992;
    public static int layoutF =  2131492995;
    public static int layoutG =  2131492996;
    public static int layoutH =  2131492999;
    public static int layoutI =  2131493090;
    /**
     * The lower-case series rises from layoutLowerA 2131492895 to layoutLowerZ 2131492986, and
     * every one of its values is below layoutA 2131492987.
     */
    public static int layoutLowerA = 2131492895;
    public static int layoutLowerB = 2131492896;
    public static int layoutLowerC = 2131492899;
    public static int layoutLowerD = 2131492922;
    public static int layoutLowerE = 2131492924;
    public static int layoutLowerF = 2131492932;
    public static int layoutLowerG = 2131492933;
    public static int layoutLowerH = 2131492937;
    public static int layoutLowerI = 2131492938;
    public static int layoutLowerJ = 2131492940;
    public static int layoutLowerK = 2131492942;
    public static int layoutLowerL = 2131492943;
    public static int layoutLowerM = 2131492950;
    public static int layoutLowerN = 2131492956;
    public static int layoutLowerO = 2131492957;
    public static int layoutLowerP = 2131492958;
    public static int layoutLowerQ = 2131492963;
    public static int layoutLowerR = 2131492966;
    public static int layoutLowerS = 2131492967;
    public static int layoutLowerT = 2131492968;
    public static int layoutLowerU = 2131492981;
    public static int layoutLowerV = 2131492982;
    public static int layoutLowerW = 2131492983;
    public static int layoutLowerX = 2131492984;
    public static int layoutLowerY = 2131492985;
    public static int layoutLowerZ = 2131492986;
    /**
     * The last four fields go back to R references, so unlike the literal block they follow the
     * ids in R.
     */
    public static int activityCheckAdapter = de.lorbetor.rallemex.R.layout.activity_check_adapter;
    public static int activityDisclaimer = de.lorbetor.rallemex.R.layout.activity_disclaimer;
    public static int activityFileList = de.lorbetor.rallemex.R.layout.activity_file_list;
    public static int itemFileList = de.lorbetor.rallemex.R.layout.item_file_list;
}
