/*
 * Static int fields of view ids. The named group reads R.id constants once, when the class
 * initializes. The numbered viewId group holds plain literal values with no link to any resource
 * name. The class is abstract and declares nothing but these fields, so callers read them
 * statically. None of the fields is final, so an assignment anywhere changes the value every later
 * reader sees.
 */
package app.rallemex;

public abstract class ViewIds {
    /** The function screens' names, from R. */
    public static int statusText = de.lorbetor.rallemex.R.id.statusText;
    public static int valueText = de.lorbetor.rallemex.R.id.valueText;
    public static int modeOneButton = de.lorbetor.rallemex.R.id.modeOneButton;
    public static int modeTwoButton = de.lorbetor.rallemex.R.id.modeTwoButton;
    public static int titleText = de.lorbetor.rallemex.R.id.titleText;
    public static int subtitleText = de.lorbetor.rallemex.R.id.subtitleText;
    public static int detailText = de.lorbetor.rallemex.R.id.detailText;
    /**
     * actionButton1 to actionButton4 and actionButton each read a different R.id constant, so they
     * are five separate ids.
     */
    public static int actionButton1 = de.lorbetor.rallemex.R.id.actionButton1;
    public static int actionButton2 = de.lorbetor.rallemex.R.id.actionButton2;
    public static int actionButton3 = de.lorbetor.rallemex.R.id.actionButton3;
    public static int actionButton4 = de.lorbetor.rallemex.R.id.actionButton4;
    public static int sendButton1 = de.lorbetor.rallemex.R.id.sendButton1;
    public static int sendButton2 = de.lorbetor.rallemex.R.id.sendButton2;
    public static int firstInput1 = de.lorbetor.rallemex.R.id.firstInput1;
    public static int firstInput2 = de.lorbetor.rallemex.R.id.firstInput2;
    public static int secondInput1 = de.lorbetor.rallemex.R.id.secondInput1;
    public static int secondInput2 = de.lorbetor.rallemex.R.id.secondInput2;
    public static int introText = de.lorbetor.rallemex.R.id.introText;
    public static int progressStatusText = de.lorbetor.rallemex.R.id.progressStatusText;
    public static int progressBar = de.lorbetor.rallemex.R.id.progressBar;
    public static int introScroll = de.lorbetor.rallemex.R.id.introScroll;
    public static int actionButton = de.lorbetor.rallemex.R.id.actionButton;

    /**
     * These literals are not tied to R, so renaming or removing a view in resources leaves them
     * unchanged and nothing here reports the mismatch.
     */
    public static int viewId1 = 2131296919;
    public static int viewId2 = 2131296922;
    public static int viewId3 = 2131296923;
    public static int viewId4 = 2131296927;
    public static int viewId5 = 2131296953;
    public static int viewId6 = 2131296954;
    public static int viewId7 = 2131296955;
    public static int viewId8 = 2131296956;
    public static int viewId9 = 2131296957;
    public static int viewId10 = 2131296974;
    public static int viewId11 = 2131296977;
    public static int viewId12 = 2131296978;
    /**
     * From viewId13 onward the values are smaller than viewId1's, so the numbers in the names do
     * not follow numeric order.
     */
    public static int viewId13 = 2131296394;
    public static int viewId14 = 2131296395;
    public static int viewId15 = 2131296400;
    public static int viewId16 = 2131296401;
    public static int viewId17 = 2131296402;
    public static int viewId18 = 2131296403;
    public static int viewId19 = 2131296405;
    public static int viewId20 = 2131296406;
    public static int viewId21 = 2131296407;
    public static int viewId22 = 2131296412;
    public static int viewId23 = 2131296413;
    public static int viewId24 = 2131296415;
    public static int viewId25 = 2131296416;
    public static int viewId26 = 2131296417;
    public static int viewId27 = 2131296426;
    public static int viewId28 = 2131296512;
    public static int viewId29 = 2131296513;
    public static int viewId30 = 2131296514;
    public static int viewId31 = 2131296515;
    public static int viewId32 = 2131296784;
    public static int viewId33 = 2131296786;
    public static int viewId34 = 2131296787;
    public static int viewId35 = 2131296824;
    public static int viewId36 = 2131296838;
    public static int viewId37 = 2131296917;
    public static int viewId38 = 2131296918;
}
