package app.theme2;

import c0.t0_2;

// Color constants built from ARGB values, exposed through static getters.
public abstract class AppColors {
    /**
     * Each field calls t0_2.d once, in declaration order, when the class is first initialized, and
     * the getters only read the stored result. The arguments need the L suffix because they exceed
     * Integer.MAX_VALUE. For example, 4290479868 is larger than 2147483647, so as a plain int
     * literal it would not compile.
     */
    private static final long colorA = t0_2.d(4290479868L);
    private static final long colorB = t0_2.d(4284612846L);
    private static final long colorC = t0_2.d(4281794739L);
    private static final long colorD = t0_2.d(4278442693L);
    /**
     * colorCapJ0 is passed the same 4280821800. The two fields are independent, so editing one
     * leaves the other unchanged.
     */
    private static final long colorE = t0_2.d(4280821800L);
    private static final long colorF = t0_2.d(4289251322L);
    private static final long colorG = t0_2.d(4282136388L);
    private static final long colorH = t0_2.d(4279903102L);
    /**
     * colorP is passed the identical value 4280825235.
     */
    private static final long colorI = t0_2.d(4280825235L);
    private static final long colorJ = t0_2.d(4281352095L);
    private static final long colorK = t0_2.d(4281356286L);
    private static final long colorL = t0_2.d(4287405823L);
    private static final long colorM = t0_2.d(4279974746L);
    private static final long colorN = t0_2.d(4279248960L);
    private static final long colorO = t0_2.d(4282339765L);
    private static final long colorP = t0_2.d(4280825235L);
    private static final long colorQ = t0_2.d(4293788304L);
    /**
     * colorQ0 repeats 4294949189.
     */
    private static final long colorR = t0_2.d(4294949189L);
    private static final long colorS = t0_2.d(4282723072L);
    /**
     * colorCapQ repeats 4284628992.
     */
    private static final long colorT = t0_2.d(4284628992L);
    /**
     * colorCapT and colorU0 repeat 4294958510.
     */
    private static final long colorU = t0_2.d(4294958510L);
    /**
     * colorV0 repeats 4292723618, and colorW0 repeats colorW's 4282265110 below.
     */
    private static final long colorV = t0_2.d(4292723618L);
    private static final long colorW = t0_2.d(4282265110L);
    private static final long colorX = t0_2.d(4283843627L);
    /**
     * colorCapX and colorY0 repeat 4294631100, and colorZ0 repeats colorZ's 4290301602.
     */
    private static final long colorY = t0_2.d(4294631100L);
    private static final long colorZ = t0_2.d(4290301602L);
    /**
     * colorCapA0 and colorCapB0 repeat the values of colorCapA and colorCapB.
     */
    private static final long colorCapA = t0_2.d(4280562966L);
    private static final long colorCapB = t0_2.d(4282010667L);
    /**
     * colorB0 and colorCapC0 repeat 4292078268.
     */
    private static final long colorCapC = t0_2.d(4292078268L);
    private static final long colorCapD = t0_2.d(4294948009L);
    /**
     * colorCapF0 repeats 4287823878.
     */
    private static final long colorCapE = t0_2.d(4287823878L);
    private static final long colorCapF = t0_2.d(4285005827L);
    private static final long colorCapG = t0_2.d(4294957780L);
    /**
     * colorCapJ, colorI0 and colorK0 repeat 4280228630. colorCapH0 is passed 4280229663, which is
     * 1033 more, so it is not one of these copies.
     */
    private static final long colorCapH = t0_2.d(4280228630L);
    /**
     * 4293583321 is also passed for colorCapK, colorCapP, colorCapI0 and colorCapP0.
     */
    private static final long colorCapI = t0_2.d(4293583321L);
    private static final long colorCapJ = t0_2.d(4280228630L);
    private static final long colorCapK = t0_2.d(4293583321L);
    /**
     * colorM0 repeats 4283385145, and colorCapN0 and colorCapO0 repeat the next values for
     * colorCapN and colorCapO.
     */
    private static final long colorCapL = t0_2.d(4283385145L);
    private static final long colorCapM = t0_2.d(4292068532L);
    private static final long colorCapN = t0_2.d(4288450432L);
    private static final long colorCapO = t0_2.d(4281477146L);
    private static final long colorCapP = t0_2.d(4293583321L);
    private static final long colorCapQ = t0_2.d(4284628992L);
    private static final long colorCapR = t0_2.d(4286731520L);
    /**
     * 4294967295 is the most repeated argument. colorCapS, colorCapW, colorA0, colorF0, colorS0,
     * colorCapE0, colorCapG0, colorCapS0, colorCapW0, colorA1 and colorF1 all pass it. Changing
     * any one of these lines changes none of the others.
     */
    private static final long colorCapS = t0_2.d(4294967295L);
    private static final long colorCapT = t0_2.d(4294958510L);
    private static final long colorCapU = t0_2.d(4280948736L);
    private static final long colorCapV = t0_2.d(4285487936L);
    private static final long colorCapW = t0_2.d(4294967295L);
    private static final long colorCapX = t0_2.d(4294631100L);
    private static final long colorCapY = t0_2.d(4280752388L);
    private static final long colorCapZ = t0_2.d(4283524160L);
    private static final long colorA0 = t0_2.d(4294967295L);
    private static final long colorB0 = t0_2.d(4292078268L);
    private static final long colorC0 = t0_2.d(4279246852L);
    /**
     * colorD1 is passed 4290386458, which is 257 less than this value. The two are not copies and
     * should not be merged.
     */
    private static final long colorD0 = t0_2.d(4290386715L);
    /**
     * colorE1 is passed 4294957782, two more than the 4294957780 used here and for colorCapG.
     */
    private static final long colorE0 = t0_2.d(4294957780L);
    private static final long colorF0 = t0_2.d(4294967295L);
    /**
     * colorG1 is passed 4282449922, exactly one more than this value. Keep the two apart when
     * consolidating repeated values.
     */
    private static final long colorG0 = t0_2.d(4282449921L);
    /**
     * colorJ0 repeats 4294769916.
     */
    private static final long colorH0 = t0_2.d(4294769916L);
    private static final long colorI0 = t0_2.d(4280228630L);
    private static final long colorJ0 = t0_2.d(4294769916L);
    private static final long colorK0 = t0_2.d(4280228630L);
    private static final long colorL0 = t0_2.d(4293976271L);
    private static final long colorM0 = t0_2.d(4283385145L);
    private static final long colorN0 = t0_2.d(4286674279L);
    private static final long colorO0 = t0_2.d(4294569958L);
    private static final long colorP0 = t0_2.d(4281610282L);
    private static final long colorQ0 = t0_2.d(4294949189L);
    /**
     * colorX0 repeats 4278227434.
     */
    private static final long colorR0 = t0_2.d(4278227434L);
    private static final long colorS0 = t0_2.d(4294967295L);
    private static final long colorT0 = t0_2.d(4294961979L);
    private static final long colorU0 = t0_2.d(4294958510L);
    private static final long colorV0 = t0_2.d(4292723618L);
    private static final long colorW0 = t0_2.d(4282265110L);
    private static final long colorX0 = t0_2.d(4278227434L);
    private static final long colorY0 = t0_2.d(4294631100L);
    private static final long colorZ0 = t0_2.d(4290301602L);
    private static final long colorCapA0 = t0_2.d(4280562966L);
    private static final long colorCapB0 = t0_2.d(4282010667L);
    private static final long colorCapC0 = t0_2.d(4292078268L);
    private static final long colorCapD0 = t0_2.d(4292684800L);
    private static final long colorCapE0 = t0_2.d(4294967295L);
    private static final long colorCapF0 = t0_2.d(4287823878L);
    private static final long colorCapG0 = t0_2.d(4294967295L);
    private static final long colorCapH0 = t0_2.d(4280229663L);
    private static final long colorCapI0 = t0_2.d(4293583321L);
    private static final long colorCapJ0 = t0_2.d(4280821800L);
    private static final long colorCapK0 = t0_2.d(4288914339L);
    private static final long colorCapL0 = t0_2.d(4281874496L);
    private static final long colorCapM0 = t0_2.d(4291875024L);
    private static final long colorCapN0 = t0_2.d(4288450432L);
    private static final long colorCapO0 = t0_2.d(4281477146L);
    private static final long colorCapP0 = t0_2.d(4293583321L);
    private static final long colorCapQ0 = t0_2.d(4293467747L);
    /**
     * colorS1 repeats 4278214070.
     */
    private static final long colorCapR0 = t0_2.d(4278214070L);
    private static final long colorCapS0 = t0_2.d(4294967295L);
    private static final long colorCapT0 = t0_2.d(4292273151L);
    private static final long colorCapU0 = t0_2.d(4278197053L);
    private static final long colorCapV0 = t0_2.d(4282473129L);
    private static final long colorCapW0 = t0_2.d(4294967295L);
    private static final long colorCapX0 = t0_2.d(4292665855L);
    private static final long colorCapY0 = t0_2.d(4278195790L);
    private static final long colorCapZ0 = t0_2.d(4282014633L);
    private static final long colorA1 = t0_2.d(4294967295L);
    private static final long colorB1 = t0_2.d(4292535039L);
    private static final long colorC1 = t0_2.d(4278196295L);
    private static final long colorD1 = t0_2.d(4290386458L);
    private static final long colorE1 = t0_2.d(4294957782L);
    private static final long colorF1 = t0_2.d(4294967295L);
    private static final long colorG1 = t0_2.d(4282449922L);
    /**
     * colorJ1 repeats 4294835199, and colorK1 repeats colorI1's 4279900958.
     */
    private static final long colorH1 = t0_2.d(4294835199L);
    private static final long colorI1 = t0_2.d(4279900958L);
    private static final long colorJ1 = t0_2.d(4294835199L);
    private static final long colorK1 = t0_2.d(4279900958L);
    private static final long colorL1 = t0_2.d(4292928236L);
    private static final long colorM1 = t0_2.d(4282599246L);
    private static final long colorN1 = t0_2.d(4285822847L);
    private static final long colorO1 = t0_2.d(4294045940L);
    private static final long colorP1 = t0_2.d(4281282611L);
    private static final long colorQ1 = t0_2.d(4289316863L);
    /**
     * colorU1 repeats 4278190080.
     */
    private static final long colorR1 = t0_2.d(4278190080L);
    private static final long colorS1 = t0_2.d(4278214070L);
    private static final long colorT1 = t0_2.d(4291086031L);
    private static final long colorU1 = t0_2.d(4278190080L);

    /**
     * The getters are static final, so a subclass cannot declare a static method with the same
     * signature to hide them. They are listed in a different order from the fields, so search by
     * name rather than by position.
     */
    public static final long getColorJ1() {
        return AppColors.colorJ1;
    }

    public static final long getColorCapL() {
        return AppColors.colorCapL;
    }

    public static final long getColorS1() {
        return AppColors.colorS1;
    }

    public static final long getColorZ() {
        return AppColors.colorZ;
    }

    public static final long getColorL1() {
        return AppColors.colorL1;
    }

    public static final long getColorCapB() {
        return AppColors.colorCapB;
    }

    public static final long getColorCapZ0() {
        return AppColors.colorCapZ0;
    }

    public static final long getColorH0() {
        return AppColors.colorH0;
    }

    public static final long getColorB1() {
        return AppColors.colorB1;
    }

    public static final long getColorD0() {
        return AppColors.colorD0;
    }

    public static final long getColorCapD0() {
        return AppColors.colorCapD0;
    }

    public static final long getColorE0() {
        return AppColors.colorE0;
    }

    public static final long getColorCapF0() {
        return AppColors.colorCapF0;
    }

    public static final long getColorO0() {
        return AppColors.colorO0;
    }

    public static final long getColorCapO0() {
        return AppColors.colorCapO0;
    }

    public static final long getColorP0() {
        return AppColors.colorP0;
    }

    public static final long getColorCapP0() {
        return AppColors.colorCapP0;
    }

    public static final long getColorI0() {
        return AppColors.colorI0;
    }

    public static final long getColorCapI0() {
        return AppColors.colorCapI0;
    }

    public static final long getColorF0() {
        return AppColors.colorF0;
    }

    public static final long getColorCapE0() {
        return AppColors.colorCapE0;
    }

    public static final long getColorG0() {
        return AppColors.colorG0;
    }

    public static final long getColorCapG0() {
        return AppColors.colorCapG0;
    }

    public static final long getColorCapS() {
        return AppColors.colorCapS;
    }

    public static final long getColorS0() {
        return AppColors.colorS0;
    }

    public static final long getColorCapU() {
        return AppColors.colorCapU;
    }

    public static final long getColorU0() {
        return AppColors.colorU0;
    }

    public static final long getColorCapW() {
        return AppColors.colorCapW;
    }

    public static final long getColorW0() {
        return AppColors.colorW0;
    }

    public static final long getColorCapY() {
        return AppColors.colorCapY;
    }

    public static final long getColorY0() {
        return AppColors.colorY0;
    }

    public static final long getColorK0() {
        return AppColors.colorK0;
    }

    public static final long getColorCapK0() {
        return AppColors.colorCapK0;
    }

    public static final long getColorM0() {
        return AppColors.colorM0;
    }

    public static final long getColorCapM0() {
        return AppColors.colorCapM0;
    }

    public static final long getColorA0() {
        return AppColors.colorA0;
    }

    public static final long getColorCapA0() {
        return AppColors.colorCapA0;
    }

    public static final long getColorC0() {
        return AppColors.colorC0;
    }

    public static final long getColorCapC0() {
        return AppColors.colorCapC0;
    }

    public static final long getColorN0() {
        return AppColors.colorN0;
    }

    public static final long getColorCapN0() {
        return AppColors.colorCapN0;
    }

    public static final long getColorCapR() {
        return AppColors.colorCapR;
    }

    public static final long getColorR0() {
        return AppColors.colorR0;
    }

    public static final long getColorCapT() {
        return AppColors.colorCapT;
    }

    public static final long getColorT0() {
        return AppColors.colorT0;
    }

    public static final long getColorQ0() {
        return AppColors.colorQ0;
    }

    public static final long getColorCapQ0() {
        return AppColors.colorCapQ0;
    }

    public static final long getColorCapV() {
        return AppColors.colorCapV;
    }

    public static final long getColorV0() {
        return AppColors.colorV0;
    }

    public static final long getColorCapX() {
        return AppColors.colorCapX;
    }

    public static final long getColorX0() {
        return AppColors.colorX0;
    }

    public static final long getColorJ0() {
        return AppColors.colorJ0;
    }

    public static final long getColorM() {
        return AppColors.colorM;
    }

    public static final long getColorCapJ0() {
        return AppColors.colorCapJ0;
    }

    public static final long getColorL0() {
        return AppColors.colorL0;
    }

    public static final long getColorN() {
        return AppColors.colorN;
    }

    public static final long getColorZ0() {
        return AppColors.colorZ0;
    }

    public static final long getColorCapZ() {
        return AppColors.colorCapZ;
    }

    public static final long getColorH1() {
        return AppColors.colorH1;
    }

    public static final long getColorCapB0() {
        return AppColors.colorCapB0;
    }

    public static final long getColorB0() {
        return AppColors.colorB0;
    }

    public static final long getColorD1() {
        return AppColors.colorD1;
    }

    public static final long getColorCapH() {
        return AppColors.colorCapH;
    }

    public static final long getColorD() {
        return AppColors.colorD;
    }

    public static final long getColorE1() {
        return AppColors.colorE1;
    }

    public static final long getColorCapD() {
        return AppColors.colorCapD;
    }

    public static final long getColorO1() {
        return AppColors.colorO1;
    }

    public static final long getColorCapE() {
        return AppColors.colorCapE;
    }

    public static final long getColorQ1() {
        return AppColors.colorQ1;
    }

    public static final long getColorCapO() {
        return AppColors.colorCapO;
    }

    public static final long getColorP1() {
        return AppColors.colorP1;
    }

    public static final long getColorCapP() {
        return AppColors.colorCapP;
    }

    public static final long getColorI1() {
        return AppColors.colorI1;
    }

    public static final long getColorCapI() {
        return AppColors.colorCapI;
    }

    public static final long getColorF1() {
        return AppColors.colorF1;
    }

    public static final long getColorCapF() {
        return AppColors.colorCapF;
    }

    public static final long getColorG1() {
        return AppColors.colorG1;
    }

    public static final long getColorCapG() {
        return AppColors.colorCapG;
    }

    public static final long getColorCapS0() {
        return AppColors.colorCapS0;
    }

    public static final long getColorS() {
        return AppColors.colorS;
    }

    public static final long getColorCapU0() {
        return AppColors.colorCapU0;
    }

    public static final long getColorU() {
        return AppColors.colorU;
    }

    public static final long getColorCapW0() {
        return AppColors.colorCapW0;
    }

    public static final long getColorW() {
        return AppColors.colorW;
    }

    public static final long getColorCapY0() {
        return AppColors.colorCapY0;
    }

    public static final long getColorY() {
        return AppColors.colorY;
    }

    public static final long getColorK1() {
        return AppColors.colorK1;
    }

    public static final long getColorCapK() {
        return AppColors.colorCapK;
    }

    public static final long getColorM1() {
        return AppColors.colorM1;
    }

    public static final long getColorCapM() {
        return AppColors.colorCapM;
    }

    public static final long getColorA1() {
        return AppColors.colorA1;
    }

    public static final long getColorCapA() {
        return AppColors.colorCapA;
    }

    public static final long getColorC1() {
        return AppColors.colorC1;
    }

    public static final long getColorCapC() {
        return AppColors.colorCapC;
    }

    public static final long getColorN1() {
        return AppColors.colorN1;
    }

    public static final long getColorCapN() {
        return AppColors.colorCapN;
    }

    public static final long getColorT1() {
        return AppColors.colorT1;
    }

    public static final long getColorR() {
        return AppColors.colorR;
    }

    public static final long getColorCapR0() {
        return AppColors.colorCapR0;
    }

    public static final long getColorT() {
        return AppColors.colorT;
    }

    public static final long getColorCapT0() {
        return AppColors.colorCapT0;
    }

    public static final long getColorCapQ() {
        return AppColors.colorCapQ;
    }

    public static final long getColorU1() {
        return AppColors.colorU1;
    }

    public static final long getColorV() {
        return AppColors.colorV;
    }

    public static final long getColorCapV0() {
        return AppColors.colorCapV0;
    }

    public static final long getColorX() {
        return AppColors.colorX;
    }

    public static final long getColorCapX0() {
        return AppColors.colorCapX0;
    }

    public static final long getColorCapJ() {
        return AppColors.colorCapJ;
    }
}
