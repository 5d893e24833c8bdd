/*
 * Integer identifiers in the 0x7F09 block, each public static field named id_ plus the hexadecimal
 * form of the value it holds; the fields are not final, so their values are read at run time and
 * can be reassigned.
 */
package res.ids;

public abstract class ViewIds {
    /**
     * Example: base 0x7F090000 is 2131296256; adding 0x240 (576) gives 2131296832, and the next
     * field, 0x241, is exactly one more.
     */
    public static int id_7f090240 = 2131296832;
    public static int id_7f090241 = 2131296833;
    public static int id_7f090242 = 2131296834;
    public static int id_7f090243 = 2131296835;
    public static int id_7f090244 = 2131296836;
    public static int id_7f09024e = 2131296846;
    public static int id_7f09025d = 2131296861;
    public static int id_7f090261 = 2131296865;
    public static int id_7f090274 = 2131296884;
    public static int id_7f090275 = 2131296885;
    public static int id_7f09029c = 2131296924;
    public static int id_7f09029d = 2131296925;
    public static int id_7f0902e1 = 2131296993;
    public static int id_7f0902e2 = 2131296994;
    public static int id_7f0902e3 = 2131296995;
    public static int id_7f0902e9 = 2131297001;
    /**
     * Listing resumes at a lower offset here; lookups go by field name, so the order carries no
     * meaning.
     */
    public static int id_7f090038 = 2131296312;
    public static int id_7f090039 = 2131296313;
    public static int id_7f09003a = 2131296314;
    public static int id_7f09003d = 2131296317;
    public static int id_7f09003e = 2131296318;
    public static int id_7f090040 = 2131296320;
    public static int id_7f090044 = 2131296324;
    public static int id_7f090046 = 2131296326;
    public static int id_7f090047 = 2131296327;
    public static int id_7f090059 = 2131296345;
    public static int id_7f09009b = 2131296411;
    public static int id_7f0900cc = 2131296460;
    public static int id_7f0900cd = 2131296461;
    public static int id_7f0900d6 = 2131296470;
    public static int id_7f0900d7 = 2131296471;
    public static int id_7f0900e0 = 2131296480;
    public static int id_7f090106 = 2131296518;
    public static int id_7f090130 = 2131296560;
    public static int id_7f0901a8 = 2131296680;
    public static int id_7f0901fe = 2131296766;
    public static int id_7f090235 = 2131296821;
    public static int id_7f090236 = 2131296822;
    public static int id_7f090237 = 2131296823;
    public static int id_7f09023d = 2131296829;
    public static int id_7f09023e = 2131296830;
    public static int id_7f09023f = 2131296831;
}
