/*
 * Public static int arrays and a count, none of them final, so callers can replace or modify any
 * of them.
 */
package app.resources2;

public abstract class StyleableConstants {
    /**
     * The arrays are shared and mutable; writing into an element changes it for every reader.
     */
    public static int[] styleableAttrsFirst = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969264};
    public static int[] styleableAttrsSecond = new int[]{2130969022};
    public static int[] styleableAttrsThird = new int[]{2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143};
    public static int[] styleableAttrsFourth = new int[]{16844082, 16844083, 16844095,
            16844143, 16844144, 2130969135, 2130969144, 2130969145, 2130969146,
            2130969943};
    public static int[] styleableAttrsFifth = new int[]{16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051};
    public static int[] styleableAttrsSixth = new int[]{16843173, 16844052};
    /**
     * Not initialized here, so it starts at 0.
     */
    public static int styleCount;
}
