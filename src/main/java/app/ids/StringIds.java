package app.ids;

import de.lorbetor.rallemex.R;

/**
 * String resource identifier constants.
 */
public abstract class StringIds {

    /**
     * These fields are not final. They cannot be used as switch case labels or annotation values,
     * and a reassignment is seen by every reader. Each letter group holds a base field and
     * numbered variants whose values rise with the suffix, for example stringA 2131886190,
     * stringA0 2131886252, stringA4 2131887056. No two fields share a value.
     */
    public static int stringA = 2131886190;
    /**
     * The gap from base to first variant differs per group, 62 here but 64 for stringB (2131886191
     * to 2131886255). A variant therefore cannot be computed from its base.
     */
    public static int stringA0 = 2131886252;
    public static int stringA1 = 2131886352;
    public static int stringA2 = 2131886477;
    public static int stringA3 = 2131886547;
    public static int stringA4 = 2131887056;
    
    public static int stringB = 2131886191;
    public static int stringB0 = 2131886255;
    public static int stringB1 = 2131886356;
    public static int stringB2 = 2131886478;
    public static int stringB3 = 2131886548;
    public static int stringB4 = 2131887058;
    
    public static int stringC = 2131886192;
    public static int stringC0 = 2131886256;
    public static int stringC1 = 2131886357;
    public static int stringC2 = 2131886479;
    public static int stringC3 = 2131886549;
    public static int stringC4 = 2131887059;
    
    public static int stringD = 2131886193;
    public static int stringD0 = 2131886257;
    public static int stringD1 = 2131886373;
    public static int stringD2 = 2131886480;
    public static int stringD3 = 2131886550;
    public static int stringD4 = 2131887060;
    
    public static int stringE = 2131886194;
    public static int stringE0 = 2131886258;
    public static int stringE1 = 2131886378;
    public static int stringE2 = 2131886481;
    public static int stringE3 = 2131886551;
    public static int stringE4 = 2131887062;
    
    public static int stringF = 2131886195;
    public static int stringF0 = 2131886259;
    public static int stringF1 = 2131886430;
    public static int stringF2 = 2131886482;
    public static int stringF3 = 2131886553;
    public static int stringF4 = 2131887063;
    
    public static int stringG = 2131886196;
    public static int stringG0 = 2131886260;
    public static int stringG1 = 2131886431;
    public static int stringG2 = 2131886483;
    public static int stringG3 = 2131886554;
    public static int stringG4 = 2131887162;
    
    /**
     * stringG to stringH steps by 4 (2131886196 to 2131886200) where earlier letters step by 1, so
     * the uppercase bases are not one contiguous run.
     */
    public static int stringH = 2131886200;
    public static int stringH0 = 2131886261;
    public static int stringH1 = 2131886432;
    public static int stringH2 = 2131886484;
    public static int stringH3 = 2131886555;
    public static int stringH4 = 2131887164;
    
    public static int stringI = 2131886201;
    public static int stringI0 = 2131886262;
    public static int stringI1 = 2131886433;
    public static int stringI2 = 2131886485;
    public static int stringI3 = 2131886556;
    public static int stringI4 = 2131887196;
    
    public static int stringJ = 2131886202;
    public static int stringJ0 = 2131886264;
    public static int stringJ1 = 2131886434;
    public static int stringJ2 = 2131886486;
    public static int stringJ3 = 2131886557;
    public static int stringJ4 = 2131887201;
    
    public static int stringK = 2131886203;
    public static int stringK0 = 2131886265;
    public static int stringK1 = 2131886435;
    public static int stringK2 = 2131886487;
    public static int stringK3 = 2131886558;
    public static int stringK4 = 2131887202;
    
    public static int stringL = 2131886204;
    public static int stringL0 = 2131886266;
    public static int stringL1 = 2131886436;
    public static int stringL2 = 2131886488;
    public static int stringL3 = 2131886559;
    public static int stringL4 = 2131887203;
    
    public static int stringM = 2131886205;
    public static int stringM0 = 2131886267;
    public static int stringM1 = 2131886437;
    public static int stringM2 = 2131886489;
    public static int stringM3 = 2131886561;
    public static int stringM4 = 2131887204;
    
    public static int stringN = 2131886206;
    public static int stringN0 = 2131886268;
    public static int stringN1 = 2131886438;
    public static int stringN2 = 2131886490;
    public static int stringN3 = 2131886562;
    public static int stringN4 = 2131887278;
    
    public static int stringO = 2131886207;
    public static int stringO0 = 2131886269;
    public static int stringO1 = 2131886439;
    public static int stringO2 = 2131886491;
    public static int stringO3 = 2131886563;
    public static int stringO4 = 2131887344;
    
    public static int stringP = 2131886208;
    public static int stringP0 = 2131886270;
    public static int stringP1 = 2131886440;
    public static int stringP2 = 2131886492;
    public static int stringP3 = 2131886564;
    public static int stringP4 = 2131887371;
    
    public static int stringQ = 2131886209;
    public static int stringQ0 = 2131886271;
    public static int stringQ1 = 2131886441;
    public static int stringQ2 = 2131886493;
    public static int stringQ3 = 2131886565;
    public static int stringQ4 = 2131887373;
    
    public static int stringR = 2131886210;
    public static int stringR0 = 2131886272;
    public static int stringR1 = 2131886442;
    public static int stringR2 = 2131886494;
    public static int stringR3 = 2131886566;
    public static int stringR4 = 2131887379;
    
    public static int stringS = 2131886211;
    public static int stringS0 = 2131886273;
    public static int stringS1 = 2131886443;
    public static int stringS2 = 2131886495;
    public static int stringS3 = 2131886567;
    public static int stringS4 = 2131887380;
    
    public static int stringT = 2131886212;
    public static int stringT0 = 2131886274;
    public static int stringT1 = 2131886444;
    public static int stringT2 = 2131886496;
    public static int stringT3 = 2131886598;
    public static int stringT4 = 2131887381;
    
    public static int stringU = 2131886213;
    public static int stringU0 = 2131886275;
    public static int stringU1 = 2131886445;
    public static int stringU2 = 2131886497;
    /**
     * stringT3 is 2131886598 but stringU3 jumps to 2131886870, so the numbered columns have uneven
     * gaps as well.
     */
    public static int stringU3 = 2131886870;
    public static int stringU4 = 2131887382;
    
    public static int stringV = 2131886214;
    public static int stringV0 = 2131886276;
    public static int stringV1 = 2131886446;
    public static int stringV2 = 2131886498;
    public static int stringV3 = 2131886890;
    public static int stringV4 = 2131887386;
    
    public static int stringW = 2131886215;
    public static int stringW0 = 2131886277;
    public static int stringW1 = 2131886447;
    public static int stringW2 = 2131886500;
    public static int stringW3 = 2131886920;
    public static int stringW4 = 2131887387;
    
    public static int stringX = 2131886216;
    public static int stringX0 = 2131886278;
    public static int stringX1 = 2131886448;
    public static int stringX2 = 2131886501;
    public static int stringX3 = 2131886923;
    public static int stringX4 = 2131887388;
    
    public static int stringY = 2131886217;
    public static int stringY0 = 2131886280;
    public static int stringY1 = 2131886449;
    public static int stringY2 = 2131886502;
    public static int stringY3 = 2131886924;
    public static int stringY4 = 2131887389;
    
    public static int stringZ = 2131886218;
    public static int stringZ0 = 2131886281;
    public static int stringZ1 = 2131886450;
    public static int stringZ2 = 2131886503;
    public static int stringZ3 = 2131886925;
    public static int stringZ4 = 2131887392;
    
    
    /**
     * By value, the columns interleave: lowercase bases, then uppercase bases, then lowercase
     * suffix 0, then uppercase suffix 0, and so on. stringLowerZ at 2131886189 sits just below
     * stringA at 2131886190, and stringZ at 2131886218 just below stringLowerA0 at 2131886219. The
     * pattern ends with stringZ4 at 2131887392 just below stringLowerA5 at 2131887393. Lowercase
     * suffix k matches uppercase suffix k minus one, so equal suffixes do not mean matching
     * columns across cases.
     */
    public static int stringLowerA = 2131886123;
    public static int stringLowerA0 = 2131886219;
    public static int stringLowerA1 = 2131886282;
    public static int stringLowerA2 = 2131886451;
    public static int stringLowerA3 = 2131886504;
    public static int stringLowerA4 = 2131886929;
    /**
     * Only lowercase groups A through E have a suffix 5 field. From stringLowerF on, the last
     * suffix is 4, so a name such as stringLowerF5 does not exist.
     */
    public static int stringLowerA5 = 2131887393;
    
    public static int stringLowerB = 2131886124;
    public static int stringLowerB0 = 2131886221;
    public static int stringLowerB1 = 2131886283;
    public static int stringLowerB2 = 2131886452;
    public static int stringLowerB3 = 2131886505;
    public static int stringLowerB4 = 2131886943;
    public static int stringLowerB5 = 2131887397;
    
    public static int stringLowerC = 2131886125;
    public static int stringLowerC0 = 2131886222;
    public static int stringLowerC1 = 2131886284;
    public static int stringLowerC2 = 2131886453;
    public static int stringLowerC3 = 2131886506;
    public static int stringLowerC4 = 2131886954;
    public static int stringLowerC5 = 2131887401;
    
    public static int stringLowerD = 2131886128;
    public static int stringLowerD0 = 2131886223;
    public static int stringLowerD1 = 2131886285;
    public static int stringLowerD2 = 2131886454;
    public static int stringLowerD3 = 2131886507;
    public static int stringLowerD4 = 2131886955;
    public static int stringLowerD5 = 2131887402;
    
    public static int stringLowerE = 2131886129;
    public static int stringLowerE0 = 2131886224;
    public static int stringLowerE1 = 2131886286;
    public static int stringLowerE2 = 2131886455;
    public static int stringLowerE3 = 2131886508;
    /**
     * stringLowerE4 is 2131887023 while stringLowerD4 is 2131886955. Neighbouring groups in the
     * same column can be far apart in value.
     */
    public static int stringLowerE4 = 2131887023;
    public static int stringLowerE5 = 2131887404;
    
    public static int stringLowerF = 2131886130;
    public static int stringLowerF0 = 2131886225;
    public static int stringLowerF1 = 2131886287;
    public static int stringLowerF2 = 2131886456;
    public static int stringLowerF3 = 2131886509;
    public static int stringLowerF4 = 2131887024;
    
    public static int stringLowerG = 2131886136;
    public static int stringLowerG0 = 2131886227;
    public static int stringLowerG1 = 2131886288;
    public static int stringLowerG2 = 2131886457;
    public static int stringLowerG3 = 2131886510;
    public static int stringLowerG4 = 2131887027;
    
    public static int stringLowerH = 2131886140;
    public static int stringLowerH0 = 2131886228;
    public static int stringLowerH1 = 2131886289;
    public static int stringLowerH2 = 2131886458;
    public static int stringLowerH3 = 2131886511;
    public static int stringLowerH4 = 2131887029;
    
    public static int stringLowerI = 2131886141;
    public static int stringLowerI0 = 2131886229;
    public static int stringLowerI1 = 2131886290;
    public static int stringLowerI2 = 2131886459;
    public static int stringLowerI3 = 2131886512;
    public static int stringLowerI4 = 2131887038;
    
    public static int stringLowerJ = 2131886143;
    public static int stringLowerJ0 = 2131886230;
    public static int stringLowerJ1 = 2131886291;
    public static int stringLowerJ2 = 2131886460;
    public static int stringLowerJ3 = 2131886513;
    public static int stringLowerJ4 = 2131887039;
    
    public static int stringLowerK = 2131886144;
    public static int stringLowerK0 = 2131886231;
    public static int stringLowerK1 = 2131886292;
    public static int stringLowerK2 = 2131886461;
    public static int stringLowerK3 = 2131886514;
    public static int stringLowerK4 = 2131887040;
    
    public static int stringLowerL = 2131886147;
    public static int stringLowerL0 = 2131886232;
    public static int stringLowerL1 = 2131886293;
    public static int stringLowerL2 = 2131886462;
    public static int stringLowerL3 = 2131886515;
    public static int stringLowerL4 = 2131887041;
    
    public static int stringLowerM = 2131886150;
    public static int stringLowerM0 = 2131886233;
    public static int stringLowerM1 = 2131886294;
    public static int stringLowerM2 = 2131886463;
    public static int stringLowerM3 = 2131886516;
    public static int stringLowerM4 = 2131887042;
    
    public static int stringLowerN = 2131886177;
    public static int stringLowerN0 = 2131886235;
    public static int stringLowerN1 = 2131886295;
    public static int stringLowerN2 = 2131886464;
    public static int stringLowerN3 = 2131886517;
    public static int stringLowerN4 = 2131887043;
    
    public static int stringLowerO = 2131886178;
    public static int stringLowerO0 = 2131886236;
    public static int stringLowerO1 = 2131886296;
    public static int stringLowerO2 = 2131886465;
    public static int stringLowerO3 = 2131886523;
    public static int stringLowerO4 = 2131887044;
    
    public static int stringLowerP = 2131886179;
    public static int stringLowerP0 = 2131886237;
    public static int stringLowerP1 = 2131886297;
    public static int stringLowerP2 = 2131886466;
    public static int stringLowerP3 = 2131886524;
    public static int stringLowerP4 = 2131887045;
    
    public static int stringLowerQ = 2131886180;
    public static int stringLowerQ0 = 2131886238;
    public static int stringLowerQ1 = 2131886298;
    public static int stringLowerQ2 = 2131886467;
    public static int stringLowerQ3 = 2131886525;
    public static int stringLowerQ4 = 2131887046;
    
    public static int stringLowerR = 2131886181;
    public static int stringLowerR0 = 2131886239;
    public static int stringLowerR1 = 2131886299;
    public static int stringLowerR2 = 2131886468;
    public static int stringLowerR3 = 2131886526;
    public static int stringLowerR4 = 2131887047;
    
    public static int stringLowerS = 2131886182;
    public static int stringLowerS0 = 2131886240;
    public static int stringLowerS1 = 2131886300;
    public static int stringLowerS2 = 2131886469;
    public static int stringLowerS3 = 2131886527;
    public static int stringLowerS4 = 2131887048;
    
    public static int stringLowerT = 2131886183;
    public static int stringLowerT0 = 2131886241;
    public static int stringLowerT1 = 2131886301;
    public static int stringLowerT2 = 2131886470;
    public static int stringLowerT3 = 2131886528;
    public static int stringLowerT4 = 2131887049;
    
    public static int stringLowerU = 2131886184;
    public static int stringLowerU0 = 2131886244;
    public static int stringLowerU1 = 2131886302;
    public static int stringLowerU2 = 2131886471;
    public static int stringLowerU3 = 2131886532;
    public static int stringLowerU4 = 2131887050;
    
    public static int stringLowerV = 2131886185;
    public static int stringLowerV0 = 2131886245;
    public static int stringLowerV1 = 2131886303;
    public static int stringLowerV2 = 2131886472;
    public static int stringLowerV3 = 2131886533;
    public static int stringLowerV4 = 2131887051;
    
    public static int stringLowerW = 2131886186;
    public static int stringLowerW0 = 2131886246;
    public static int stringLowerW1 = 2131886304;
    public static int stringLowerW2 = 2131886473;
    public static int stringLowerW3 = 2131886534;
    public static int stringLowerW4 = 2131887052;
    
    public static int stringLowerX = 2131886187;
    public static int stringLowerX0 = 2131886247;
    public static int stringLowerX1 = 2131886305;
    public static int stringLowerX2 = 2131886474;
    public static int stringLowerX3 = 2131886535;
    public static int stringLowerX4 = 2131887053;
    
    public static int stringLowerY = 2131886188;
    public static int stringLowerY0 = 2131886250;
    public static int stringLowerY1 = 2131886306;
    public static int stringLowerY2 = 2131886475;
    public static int stringLowerY3 = 2131886545;
    public static int stringLowerY4 = 2131887054;
    
    public static int stringLowerZ = 2131886189;
    public static int stringLowerZ0 = 2131886251;
    /**
     * stringLowerZ1 is 2131886349 but stringA1 is 2131886352, so lowercase and uppercase columns
     * do not always meet without a gap.
     */
    public static int stringLowerZ1 = 2131886349;
    public static int stringLowerZ2 = 2131886476;
    public static int stringLowerZ3 = 2131886546;
    public static int stringLowerZ4 = 2131887055;
    
    // Button labels of the shared function screens (app.gui.screens), from strings_compose.xml.
    public static int abortLabel = R.string.abortLabel;
    public static int cancelScreenConfirmLabel = R.string.cancelScreenConfirmLabel;
    public static int cancelScreenDismissLabel = R.string.cancelScreenDismissLabel;
    public static int confirmLabel = R.string.confirmLabel;
    public static int dismissLabel = R.string.dismissLabel;
    public static int finishLabel = R.string.finishLabel;
}
