/*
 * Static int fields holding layout ids. The first five read R.layout constants when the class
 * initializes, and the rest are literal values. None is final, so any code may reassign them.
 */
package app.rallemex;

public abstract class LayoutIds {
    /** The function screens' names, from R. */
    public static int codingLayout = de.lorbetor.rallemex.R.layout.renew_complete;
    public static int controlUnitInfo = de.lorbetor.rallemex.R.layout.control_unit_info;
    public static int controlUnitInput = de.lorbetor.rallemex.R.layout.control_unit_input;
    /**
     * Reads the same R layout as controlUnitInfo, so the two fields start out equal.
     */
    public static int controlUnitTest = de.lorbetor.rallemex.R.layout.control_unit_info;
    public static int progressLayout = de.lorbetor.rallemex.R.layout.fragment_progress;

    /**
     * Plain literals rather than R references, so a change to resources leaves these values as
     * they are.
     */
    public static int layoutId1 = 2131492930;
    public static int layoutId2 = 2131492931;
    public static int layoutId3 = 2131492972;
    public static int layoutId4 = 2131492973;
    public static int layoutId5 = 2131492974;
    public static int layoutId6 = 2131492975;
    public static int layoutId7 = 2131492976;
    public static int layoutId8 = 2131492977;
    public static int layoutId9 = 2131492978;
    public static int layoutId10 = 2131492979;
    public static int layoutId11 = 2131493095;
    public static int layoutId12 = 2131493096;
    public static int layoutId13 = 2131493097;
    public static int layoutId14 = 2131493098;
}
