/*
 * Holds integer identifiers as public static fields, each named by a prefix and the hexadecimal
 * form of its own value; nothing else is declared, and the abstract modifier only keeps the class
 * from being instantiated directly.
 */
package res.ids;

/**
 * All values share the upper sixteen bits 0x7F04 and differ only in the low sixteen; for example
 * attr_7f0401bd is 0x7F040000 (2130968576) plus 0x1BD (445), giving 2130969021.
 */
public abstract class AttrIds {
    /**
     * Fields are not final, so they are not compile-time constants: readers get the current value
     * at run time, any code can reassign them, and they cannot serve as switch case labels.
     */
    public static int attr_7f0401bd = 2130969021;
    public static int attr_7f040265 = 2130969189;
    public static int attr_7f040278 = 2130969208;
    public static int attr_7f04030e = 2130969358;
    public static int attr_7f04030f = 2130969359;
    public static int attr_7f0403c7 = 2130969543;
    public static int attr_7f0403ff = 2130969599;
    public static int attr_7f040403 = 2130969603;
    public static int attr_7f040425 = 2130969637;
    public static int attr_7f04042a = 2130969642;
    public static int attr_7f040462 = 2130969698;
    public static int attr_7f04049d = 2130969757;
    public static int attr_7f0404ef = 2130969839;
    public static int attr_7f040537 = 2130969911;
    public static int attr_7f040538 = 2130969912;
    /**
     * Listing restarts at a low offset here; lookups go by field name, so the order carries no
     * meaning.
     */
    public static int attr_7f040005 = 2130968581;
    public static int attr_7f040006 = 2130968582;
    public static int attr_7f040008 = 2130968584;
    public static int attr_7f04000c = 2130968588;
    public static int attr_7f04000d = 2130968589;
    public static int attr_7f04001b = 2130968603;
    public static int attr_7f04001f = 2130968607;
    public static int attr_7f040022 = 2130968610;
    public static int attr_7f040023 = 2130968611;
    public static int attr_7f040032 = 2130968626;
    public static int attr_7f040033 = 2130968627;
    public static int attr_7f040034 = 2130968628;
    public static int attr_7f04004b = 2130968651;
    public static int attr_7f0400a5 = 2130968741;
    public static int attr_7f0400c2 = 2130968770;
    public static int attr_7f0400cd = 2130968781;
    public static int attr_7f040105 = 2130968837;
    public static int attr_7f040107 = 2130968839;
    public static int attr_7f040109 = 2130968841;
    public static int attr_7f04010a = 2130968842;
    public static int attr_7f04010b = 2130968843;
    public static int attr_7f040125 = 2130968869;
    public static int attr_7f04013d = 2130968893;
    public static int attr_7f040197 = 2130968983;
    public static int attr_7f0401b1 = 2130969009;
    public static int attr_7f0401b5 = 2130969013;
}
