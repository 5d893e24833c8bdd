/*
 * Five integer identifiers, each named by the hexadecimal form of its value, such as 0x7F130004 =
 * 2131951620.
 */
package res.ids;

public abstract class StringIds {
    public static int string_7f130004 = 2131951620;
    public static int string_7f1300de = 2131951838;
    public static int string_7f130245 = 2131952197;
    public static int string_7f130251 = 2131952209;
    public static int string_7f130252 = 2131952210;
}
