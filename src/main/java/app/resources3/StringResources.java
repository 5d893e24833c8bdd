/*
 * Holds fifteen public static int identifiers, stringId01 to stringId15. None is final, so any
 * code may reassign them.
 */
package app.resources3;

public abstract class  StringResources {

    public static int stringId01 =0x7f120218;
    public static int stringId02 =0x7f120219;
    public static int stringId03 =0x7f12021a;
    public static int stringId04 =0x7f12021b;
    public static int stringId05 =0x7f12021c;
    public static int stringId06 =0x7f12021d;
    public static int stringId07 =0x7f12021e;
    public static int stringId08 =0x7f12021f;
    /**
     * This value is two above stringId08's, while every other neighbouring pair differs by one.
     */
    public static int stringId09 =0x7f120221;
    public static int stringId10 =0x7f120222;
    public static int stringId11 =0x7f120223;
    public static int stringId12 =0x7f120224;
    public static int stringId13 =0x7f120225;
    public static int stringId14 =0x7f120226;
    public static int stringId15 =0x7f120227;

}
