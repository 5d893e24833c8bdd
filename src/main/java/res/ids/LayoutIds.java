/*
 * Integer identifiers in the 0x7F0C block, with each field name ending in the hexadecimal form of
 * the value it holds; the fields are mutable statics rather than constants.
 */
package res.ids;

public abstract class LayoutIds {
    /**
     * The block base itself: 0x7F0C0000 equals 2131492864, and each later field is that base plus
     * its low hex digits, so 0x000B (11) gives 2131492875.
     */
    public static int layout_7f0c0000 = 2131492864;
    public static int layout_7f0c0002 = 2131492866;
    public static int layout_7f0c0003 = 2131492867;
    public static int layout_7f0c0005 = 2131492869;
    public static int layout_7f0c000b = 2131492875;
    public static int layout_7f0c000c = 2131492876;
    public static int layout_7f0c000d = 2131492877;
    public static int layout_7f0c000e = 2131492878;
    public static int layout_7f0c000f = 2131492879;
    public static int layout_7f0c0010 = 2131492880;
    public static int layout_7f0c0011 = 2131492881;
    public static int layout_7f0c0012 = 2131492882;
    public static int layout_7f0c0013 = 2131492883;
    public static int layout_7f0c0015 = 2131492885;
    public static int layout_7f0c0016 = 2131492886;
    public static int layout_7f0c0017 = 2131492887;
    public static int layout_7f0c0018 = 2131492888;
    public static int layout_7f0c0019 = 2131492889;
    public static int layout_7f0c001b = 2131492891;
    /**
     * The only value outside the low run: offset 0xE3 (227) gives 2131493091.
     */
    public static int layout_7f0c00e3 = 2131493091;
}
