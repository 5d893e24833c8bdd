/*
 * Integer identifiers in the same pattern, each mutable static field named after its own value in
 * hexadecimal, all in the 0x7F07 block.
 */
package res.ids;

public abstract class DimenIds {
    /**
     * Example: 0x7F070000 is 2131165184, and adding 0x16 (22) gives 2131165206.
     */
    public static int dimen_7f070016 = 2131165206;
    public static int dimen_7f070017 = 2131165207;
    public static int dimen_7f070029 = 2131165225;
    public static int dimen_7f07002a = 2131165226;
    public static int dimen_7f070036 = 2131165238;
    public static int dimen_7f070037 = 2131165239;
    public static int dimen_7f07003b = 2131165243;
    public static int dimen_7f07003c = 2131165244;
    public static int dimen_7f07003d = 2131165245;
    public static int dimen_7f07035b = 2131166043;
    public static int dimen_7f07035c = 2131166044;
    public static int dimen_7f07035e = 2131166046;
    public static int dimen_7f07035f = 2131166047;
}
