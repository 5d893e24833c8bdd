/*
 * Supplies a fixed set of long color values through public static getters whose names pair a light
 * or dark mode, optionally extended, with a role. Each private field is computed once, when the
 * class is initialized, by passing a literal to t0_2.d. Each getter returns one of those fields
 * unchanged. The getters share only these final fields, so they can be called in any order. Many
 * fields are built from the same literal, so changing a shared value means editing every field
 * that repeats it.
 */
package app.theme2;

import c0.t0_2;

// Color constants built from ARGB values, exposed through static getters.
public abstract class AppColors {
    /**
     * Every literal here lies between 2^31 and 2^32 - 1, above Integer.MAX_VALUE, which is why
     * each one carries the L suffix and is passed as a long rather than an int. The initializers
     * run top to bottom, once, before any getter can return.
     */
    private static final long colorA = t0_2.d(4290479868L);
    private static final long colorB = t0_2.d(4284612846L);
    private static final long colorC = t0_2.d(4281794739L);
    private static final long colorD = t0_2.d(4278442693L);
    private static final long colorE = t0_2.d(4280821800L);
    private static final long colorF = t0_2.d(4289251322L);
    private static final long colorG = t0_2.d(4282136388L);
    private static final long colorH = t0_2.d(4279903102L);
    private static final long colorI = t0_2.d(4280825235L);
    private static final long colorJ = t0_2.d(4281352095L);
    private static final long colorK = t0_2.d(4281356286L);
    private static final long colorL = t0_2.d(4287405823L);
    private static final long colorM = t0_2.d(4279974746L);
    private static final long colorN = t0_2.d(4279248960L);
    private static final long colorO = t0_2.d(4282339765L);
    private static final long colorP = t0_2.d(4280825235L);
    private static final long colorQ = t0_2.d(4293788304L);
    private static final long colorR = t0_2.d(4294949189L);
    /**
     * From colorR through colorZ the fields back the plain dark getters, one letter per role: R
     * primary, S on-primary, T primary container, U on-primary container, V secondary, W
     * on-secondary, X secondary container, Y on-secondary container, Z tertiary. The same R-to-Z
     * slice repeats in three later groups for other getter families.
     */
    private static final long colorS = t0_2.d(4282723072L);
    private static final long colorT = t0_2.d(4284628992L);
    private static final long colorU = t0_2.d(4294958510L);
    private static final long colorV = t0_2.d(4292723618L);
    private static final long colorW = t0_2.d(4282265110L);
    private static final long colorX = t0_2.d(4283843627L);
    private static final long colorY = t0_2.d(4294631100L);
    private static final long colorZ = t0_2.d(4290301602L);
    /**
     * colorCapA through colorCapQ back plain dark getters, and colorCapR through colorCapZ back
     * plain light getters. In both halves the letter keeps the role it has in the other groups,
     * for example CapD for darkError and CapR for lightPrimary.
     */
    private static final long colorCapA = t0_2.d(4280562966L);
    private static final long colorCapB = t0_2.d(4282010667L);
    private static final long colorCapC = t0_2.d(4292078268L);
    private static final long colorCapD = t0_2.d(4294948009L);
    private static final long colorCapE = t0_2.d(4287823878L);
    private static final long colorCapF = t0_2.d(4285005827L);
    private static final long colorCapG = t0_2.d(4294957780L);
    private static final long colorCapH = t0_2.d(4280228630L);
    private static final long colorCapI = t0_2.d(4293583321L);
    private static final long colorCapJ = t0_2.d(4280228630L);
    private static final long colorCapK = t0_2.d(4293583321L);
    private static final long colorCapL = t0_2.d(4283385145L);
    private static final long colorCapM = t0_2.d(4292068532L);
    private static final long colorCapN = t0_2.d(4288450432L);
    private static final long colorCapO = t0_2.d(4281477146L);
    private static final long colorCapP = t0_2.d(4293583321L);
    private static final long colorCapQ = t0_2.d(4284628992L);
    private static final long colorCapR = t0_2.d(4286731520L);
    private static final long colorCapS = t0_2.d(4294967295L);
    private static final long colorCapT = t0_2.d(4294958510L);
    private static final long colorCapU = t0_2.d(4280948736L);
    private static final long colorCapV = t0_2.d(4285487936L);
    private static final long colorCapW = t0_2.d(4294967295L);
    private static final long colorCapX = t0_2.d(4294631100L);
    private static final long colorCapY = t0_2.d(4280752388L);
    private static final long colorCapZ = t0_2.d(4283524160L);
    /**
     * colorA0 through colorQ0 back plain light getters, keeping the letter-to-role order: A0
     * on-tertiary, D0 error, H0 background, J0 surface, N0 outline, Q0 inverse primary. colorR0
     * through colorZ0 back the darkExtended primary, secondary and tertiary getters.
     */
    private static final long colorA0 = t0_2.d(4294967295L);
    private static final long colorB0 = t0_2.d(4292078268L);
    private static final long colorC0 = t0_2.d(4279246852L);
    private static final long colorD0 = t0_2.d(4290386715L);
    private static final long colorE0 = t0_2.d(4294957780L);
    private static final long colorF0 = t0_2.d(4294967295L);
    private static final long colorG0 = t0_2.d(4282449921L);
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
    private static final long colorR0 = t0_2.d(4278227434L);
    private static final long colorS0 = t0_2.d(4294967295L);
    private static final long colorT0 = t0_2.d(4294961979L);
    private static final long colorU0 = t0_2.d(4294958510L);
    private static final long colorV0 = t0_2.d(4292723618L);
    private static final long colorW0 = t0_2.d(4282265110L);
    private static final long colorX0 = t0_2.d(4278227434L);
    private static final long colorY0 = t0_2.d(4294631100L);
    private static final long colorZ0 = t0_2.d(4290301602L);
    /**
     * The fields from colorCapA0 through colorCapQ0 that a getter returns back darkExtended
     * getters, and colorCapR0 through colorCapZ0 back lightExtended primary, secondary and
     * tertiary getters.
     */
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
    private static final long colorCapR0 = t0_2.d(4278214070L);
    private static final long colorCapS0 = t0_2.d(4294967295L);
    private static final long colorCapT0 = t0_2.d(4292273151L);
    private static final long colorCapU0 = t0_2.d(4278197053L);
    private static final long colorCapV0 = t0_2.d(4282473129L);
    private static final long colorCapW0 = t0_2.d(4294967295L);
    private static final long colorCapX0 = t0_2.d(4292665855L);
    private static final long colorCapY0 = t0_2.d(4278195790L);
    private static final long colorCapZ0 = t0_2.d(4282014633L);
    /**
     * Every field from colorA1 on that a getter returns backs a lightExtended getter, and A1
     * through Q1 follow the same letter-to-role order as the A0 group.
     */
    private static final long colorA1 = t0_2.d(4294967295L);
    private static final long colorB1 = t0_2.d(4292535039L);
    private static final long colorC1 = t0_2.d(4278196295L);
    private static final long colorD1 = t0_2.d(4290386458L);
    private static final long colorE1 = t0_2.d(4294957782L);
    private static final long colorF1 = t0_2.d(4294967295L);
    private static final long colorG1 = t0_2.d(4282449922L);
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
    private static final long colorR1 = t0_2.d(4278190080L);
    private static final long colorS1 = t0_2.d(4278214070L);
    private static final long colorT1 = t0_2.d(4291086031L);
    private static final long colorU1 = t0_2.d(4278190080L);

    /**
     * colorJ1 is built from the same literal as colorH1, which lightExtendedBackground returns, so
     * the two getters agree only while both fields are edited together.
     */
    public static final long lightExtendedSurface() {
        return AppColors.colorJ1;
    }

    /**
     * colorCapL shares its literal with colorM0, which lightOnSurfaceVariant returns, so a dark
     * role and a light role draw on one value here.
     */
    public static final long darkSurfaceVariant() {
        return AppColors.colorCapL;
    }

    public static final long lightExtendedSurfaceTint() {
        return AppColors.colorS1;
    }

    /**
     * colorZ is built from the same literal as colorZ0, so darkTertiary and darkExtendedTertiary
     * match.
     */
    public static final long darkTertiary() {
        return AppColors.colorZ;
    }

    public static final long lightExtendedSurfaceVariant() {
        return AppColors.colorL1;
    }

    /**
     * colorCapB shares its literal with colorCapB0, which darkExtendedTertiaryContainer returns.
     */
    public static final long darkTertiaryContainer() {
        return AppColors.colorCapB;
    }

    public static final long lightExtendedTertiary() {
        return AppColors.colorCapZ0;
    }

    /**
     * colorH0 is built from the same literal as colorJ0, so lightBackground and lightSurface
     * match.
     */
    public static final long lightBackground() {
        return AppColors.colorH0;
    }

    public static final long lightExtendedTertiaryContainer() {
        return AppColors.colorB1;
    }

    public static final long lightError() {
        return AppColors.colorD0;
    }

    public static final long darkExtendedError() {
        return AppColors.colorCapD0;
    }

    /**
     * colorE0 shares its literal with colorCapG, which darkOnErrorContainer returns, so this light
     * value doubles as a dark one.
     */
    public static final long lightErrorContainer() {
        return AppColors.colorE0;
    }

    /**
     * colorCapF0 is built from the same literal as colorCapE, so darkExtendedErrorContainer
     * matches darkErrorContainer.
     */
    public static final long darkExtendedErrorContainer() {
        return AppColors.colorCapF0;
    }

    public static final long lightInverseOnSurface() {
        return AppColors.colorO0;
    }

    /**
     * colorCapO0 and colorCapO share a literal, so darkExtendedInverseOnSurface matches
     * darkInverseOnSurface.
     */
    public static final long darkExtendedInverseOnSurface() {
        return AppColors.colorCapO0;
    }

    public static final long lightInverseSurface() {
        return AppColors.colorP0;
    }

    /**
     * The literal behind colorCapP0 also builds colorCapI, colorCapK, colorCapP and colorCapI0, so
     * five getters return it: darkOnBackground, darkOnSurface, darkInverseSurface,
     * darkExtendedOnBackground and this one.
     */
    public static final long darkExtendedInverseSurface() {
        return AppColors.colorCapP0;
    }

    /**
     * colorI0's literal also builds colorK0, colorCapH and colorCapJ, so lightOnBackground,
     * lightOnSurface, darkBackground and darkSurface all rest on one value.
     */
    public static final long lightOnBackground() {
        return AppColors.colorI0;
    }

    public static final long darkExtendedOnBackground() {
        return AppColors.colorCapI0;
    }

    /**
     * colorF0 is one of 11 fields built from 4294967295 (2^32 - 1), and each of them backs an
     * on-color getter, such as lightOnPrimary, lightOnTertiary, darkExtendedOnError and
     * lightExtendedOnSecondary.
     */
    public static final long lightOnError() {
        return AppColors.colorF0;
    }

    public static final long darkExtendedOnError() {
        return AppColors.colorCapE0;
    }

    public static final long lightOnErrorContainer() {
        return AppColors.colorG0;
    }

    public static final long darkExtendedOnErrorContainer() {
        return AppColors.colorCapG0;
    }

    public static final long lightOnPrimary() {
        return AppColors.colorCapS;
    }

    public static final long darkExtendedOnPrimary() {
        return AppColors.colorS0;
    }

    public static final long lightOnPrimaryContainer() {
        return AppColors.colorCapU;
    }

    /**
     * colorU0, colorCapU and colorU share one literal, so darkOnPrimaryContainer,
     * lightOnPrimaryContainer and darkExtendedOnPrimaryContainer all match across modes.
     */
    public static final long darkExtendedOnPrimaryContainer() {
        return AppColors.colorU0;
    }

    public static final long lightOnSecondary() {
        return AppColors.colorCapW;
    }

    /**
     * colorW0 is built from the same literal as colorW, so darkExtendedOnSecondary matches
     * darkOnSecondary.
     */
    public static final long darkExtendedOnSecondary() {
        return AppColors.colorW0;
    }

    public static final long lightOnSecondaryContainer() {
        return AppColors.colorCapY;
    }

    /**
     * colorY0, colorY and colorCapX share a literal, so darkOnSecondaryContainer and
     * lightSecondaryContainer match this getter.
     */
    public static final long darkExtendedOnSecondaryContainer() {
        return AppColors.colorY0;
    }

    public static final long lightOnSurface() {
        return AppColors.colorK0;
    }

    public static final long darkExtendedOnSurface() {
        return AppColors.colorCapK0;
    }

    public static final long lightOnSurfaceVariant() {
        return AppColors.colorM0;
    }

    public static final long darkExtendedOnSurfaceVariant() {
        return AppColors.colorCapM0;
    }

    public static final long lightOnTertiary() {
        return AppColors.colorA0;
    }

    /**
     * colorCapA0 shares its literal with colorCapA, so darkExtendedOnTertiary matches
     * darkOnTertiary.
     */
    public static final long darkExtendedOnTertiary() {
        return AppColors.colorCapA0;
    }

    public static final long lightOnTertiaryContainer() {
        return AppColors.colorC0;
    }

    /**
     * colorCapC0, colorCapC and colorB0 share a literal, so darkOnTertiaryContainer and
     * lightTertiaryContainer match this getter.
     */
    public static final long darkExtendedOnTertiaryContainer() {
        return AppColors.colorCapC0;
    }

    public static final long lightOutline() {
        return AppColors.colorN0;
    }

    /**
     * colorCapN0 is built from the same literal as colorCapN, so darkExtendedOutline matches
     * darkOutline.
     */
    public static final long darkExtendedOutline() {
        return AppColors.colorCapN0;
    }

    public static final long lightPrimary() {
        return AppColors.colorCapR;
    }

    /**
     * colorR0 shares its literal with colorX0, so darkExtendedPrimary and
     * darkExtendedSecondaryContainer match within the same family.
     */
    public static final long darkExtendedPrimary() {
        return AppColors.colorR0;
    }

    public static final long lightPrimaryContainer() {
        return AppColors.colorCapT;
    }

    public static final long darkExtendedPrimaryContainer() {
        return AppColors.colorT0;
    }

    /**
     * colorQ0 is built from the same literal as colorR, so lightInversePrimary matches
     * darkPrimary.
     */
    public static final long lightInversePrimary() {
        return AppColors.colorQ0;
    }

    public static final long darkExtendedInversePrimary() {
        return AppColors.colorCapQ0;
    }

    public static final long lightSecondary() {
        return AppColors.colorCapV;
    }

    /**
     * colorV0 and colorV share a literal, so darkExtendedSecondary matches darkSecondary.
     */
    public static final long darkExtendedSecondary() {
        return AppColors.colorV0;
    }

    public static final long lightSecondaryContainer() {
        return AppColors.colorCapX;
    }

    public static final long darkExtendedSecondaryContainer() {
        return AppColors.colorX0;
    }

    public static final long lightSurface() {
        return AppColors.colorJ0;
    }

    public static final long darkExtendedBackground() {
        return AppColors.colorM;
    }

    public static final long darkExtendedSurface() {
        return AppColors.colorCapJ0;
    }

    public static final long lightSurfaceVariant() {
        return AppColors.colorL0;
    }

    public static final long darkExtendedSurfaceVariant() {
        return AppColors.colorN;
    }

    public static final long darkExtendedTertiary() {
        return AppColors.colorZ0;
    }

    public static final long lightTertiary() {
        return AppColors.colorCapZ;
    }

    public static final long lightExtendedBackground() {
        return AppColors.colorH1;
    }

    public static final long darkExtendedTertiaryContainer() {
        return AppColors.colorCapB0;
    }

    public static final long lightTertiaryContainer() {
        return AppColors.colorB0;
    }

    public static final long lightExtendedError() {
        return AppColors.colorD1;
    }

    public static final long darkBackground() {
        return AppColors.colorCapH;
    }

    /**
     * The only getter whose name starts with neither light nor dark. colorD's literal appears in
     * no other field.
     */
    public static final long chipBackground() {
        return AppColors.colorD;
    }

    public static final long lightExtendedErrorContainer() {
        return AppColors.colorE1;
    }

    public static final long darkError() {
        return AppColors.colorCapD;
    }

    public static final long lightExtendedInverseOnSurface() {
        return AppColors.colorO1;
    }

    public static final long darkErrorContainer() {
        return AppColors.colorCapE;
    }

    public static final long lightExtendedInversePrimary() {
        return AppColors.colorQ1;
    }

    public static final long darkInverseOnSurface() {
        return AppColors.colorCapO;
    }

    public static final long lightExtendedInverseSurface() {
        return AppColors.colorP1;
    }

    public static final long darkInverseSurface() {
        return AppColors.colorCapP;
    }

    /**
     * colorI1 is built from the same literal as colorK1, so lightExtendedOnBackground matches
     * lightExtendedOnSurface.
     */
    public static final long lightExtendedOnBackground() {
        return AppColors.colorI1;
    }

    public static final long darkOnBackground() {
        return AppColors.colorCapI;
    }

    public static final long lightExtendedOnError() {
        return AppColors.colorF1;
    }

    public static final long darkOnError() {
        return AppColors.colorCapF;
    }

    public static final long lightExtendedOnErrorContainer() {
        return AppColors.colorG1;
    }

    public static final long darkOnErrorContainer() {
        return AppColors.colorCapG;
    }

    public static final long lightExtendedOnPrimary() {
        return AppColors.colorCapS0;
    }

    public static final long darkOnPrimary() {
        return AppColors.colorS;
    }

    public static final long lightExtendedOnPrimaryContainer() {
        return AppColors.colorCapU0;
    }

    public static final long darkOnPrimaryContainer() {
        return AppColors.colorU;
    }

    public static final long lightExtendedOnSecondary() {
        return AppColors.colorCapW0;
    }

    public static final long darkOnSecondary() {
        return AppColors.colorW;
    }

    public static final long lightExtendedOnSecondaryContainer() {
        return AppColors.colorCapY0;
    }

    public static final long darkOnSecondaryContainer() {
        return AppColors.colorY;
    }

    public static final long lightExtendedOnSurface() {
        return AppColors.colorK1;
    }

    public static final long darkOnSurface() {
        return AppColors.colorCapK;
    }

    public static final long lightExtendedOnSurfaceVariant() {
        return AppColors.colorM1;
    }

    public static final long darkOnSurfaceVariant() {
        return AppColors.colorCapM;
    }

    public static final long lightExtendedOnTertiary() {
        return AppColors.colorA1;
    }

    public static final long darkOnTertiary() {
        return AppColors.colorCapA;
    }

    public static final long lightExtendedOnTertiaryContainer() {
        return AppColors.colorC1;
    }

    public static final long darkOnTertiaryContainer() {
        return AppColors.colorCapC;
    }

    public static final long lightExtendedOutline() {
        return AppColors.colorN1;
    }

    public static final long darkOutline() {
        return AppColors.colorCapN;
    }

    /**
     * lightExtendedSurfaceTint, lightExtendedOutlineVariant and lightExtendedScrim have no light
     * or dark getter with the same role. colorS1, behind the tint, shares its literal with
     * colorCapR0, which lightExtendedPrimary returns.
     */
    public static final long lightExtendedOutlineVariant() {
        return AppColors.colorT1;
    }

    public static final long darkPrimary() {
        return AppColors.colorR;
    }

    public static final long lightExtendedPrimary() {
        return AppColors.colorCapR0;
    }

    public static final long darkPrimaryContainer() {
        return AppColors.colorT;
    }

    public static final long lightExtendedPrimaryContainer() {
        return AppColors.colorCapT0;
    }

    /**
     * colorCapQ shares its literal with colorT, so darkInversePrimary matches
     * darkPrimaryContainer.
     */
    public static final long darkInversePrimary() {
        return AppColors.colorCapQ;
    }

    public static final long lightExtendedScrim() {
        return AppColors.colorU1;
    }

    public static final long darkSecondary() {
        return AppColors.colorV;
    }

    public static final long lightExtendedSecondary() {
        return AppColors.colorCapV0;
    }

    public static final long darkSecondaryContainer() {
        return AppColors.colorX;
    }

    public static final long lightExtendedSecondaryContainer() {
        return AppColors.colorCapX0;
    }

    /**
     * Getters are declared with light and dark interleaved and in no role order, so find a role's
     * counterpart by name rather than by position.
     */
    public static final long darkSurface() {
        return AppColors.colorCapJ;
    }
}
