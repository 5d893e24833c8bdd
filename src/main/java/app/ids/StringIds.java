/*
 * Collects string resource ids under the names the screens use, so a screen reads its text id here
 * rather than from R directly. The first block and the long tail copy their values from R when the
 * class is initialized. Between them sit letter-named groups of integer literals that do not
 * follow R. Many names are aliases of one string; for example, five fields hold the id of
 * emptyListText, so editing that text changes every screen using any of them. Every field is
 * static and not final, so callers read it at run time and cannot use it as a switch case label.
 */
package app.ids;

import de.lorbetor.rallemex.R;

/**
 * String resource identifier constants.
 */
public abstract class StringIds {
    /** The function screens' names, from R. */
    public static int actuatorsTitle = de.lorbetor.rallemex.R.string.actuatorsTitle;
    /**
     * noEntries reads emptyListText. So do text_no_functions, noCodingData, emptyListText and
     * emptyDetails, which means all five hold one id and compare equal.
     */
    public static int noEntries = de.lorbetor.rallemex.R.string.emptyListText;
    /**
     * versionRequired shares its resource with versionRequiredFormat, text_version_required,
     * versionRequiredMessage and versionRequiredWarning. These are five names for one string, so a
     * change to its text reaches every caller that holds any of these names.
     */
    public static int versionRequired = de.lorbetor.rallemex.R.string.versionRequired;
    /**
     * The field is spelled adaption while the resource is adaptationsTitle, so a search for one
     * spelling will not find the other.
     */
    public static int adaptionsTitle = de.lorbetor.rallemex.R.string.adaptationsTitle;
    /**
     * back, finish, next, proceed and reset read resources with a button prefix. proceed maps to
     * buttonContinue rather than to a resource matching its own name.
     */
    public static int back = de.lorbetor.rallemex.R.string.buttonBack;
    public static int beforeWaitMessage = de.lorbetor.rallemex.R.string.beforeWaitMessage;
    public static int confirmReset = de.lorbetor.rallemex.R.string.confirmReset;
    /**
     * dataTitle, endTitle, infoTitle, learnTitle and resetTitle read resources whose names begin
     * with adaption; the field names drop that prefix.
     */
    public static int dataTitle = de.lorbetor.rallemex.R.string.adaptionDataTitle;
    public static int endTitle = de.lorbetor.rallemex.R.string.adaptionEndTitle;
    public static int finish = de.lorbetor.rallemex.R.string.buttonFinish;
    public static int infoTitle = de.lorbetor.rallemex.R.string.adaptionInfoTitle;
    public static int learnThrottleMessage = de.lorbetor.rallemex.R.string.learnThrottleMessage;
    public static int learnThrottleTitle = de.lorbetor.rallemex.R.string.learnThrottleTitle;
    public static int learnTitle = de.lorbetor.rallemex.R.string.adaptionLearnTitle;
    public static int next = de.lorbetor.rallemex.R.string.buttonNext;
    public static int proceed = de.lorbetor.rallemex.R.string.buttonContinue;
    public static int reset = de.lorbetor.rallemex.R.string.buttonReset;
    /**
     * resetNotPossible is its own resource and is separate from the resetUnavailableText and
     * resetUnavailableTitle pair further down, so changing one text does not change the others.
     */
    public static int resetNotPossible = de.lorbetor.rallemex.R.string.resetNotPossible;
    public static int resetPromptMessage = de.lorbetor.rallemex.R.string.resetPromptMessage;
    public static int resetTitle = de.lorbetor.rallemex.R.string.adaptionResetTitle;
    public static int secondsUnit = de.lorbetor.rallemex.R.string.secondsUnit;
    public static int waitEndMessage = de.lorbetor.rallemex.R.string.waitEndMessage;
    public static int waitStartMessage = de.lorbetor.rallemex.R.string.waitStartMessage;
    /**
     * waiting reads waitingLabel. That is a different resource from the pleaseWait string used by
     * progressMessage and the other wait fields below.
     */
    public static int waiting = de.lorbetor.rallemex.R.string.waitingLabel;
    /**
     * clearTitle and clearTitleType1 read two different resources, clearTitle and clearInfoTitle,
     * so they hold different ids and cannot stand in for each other.
     */
    public static int clearTitle = de.lorbetor.rallemex.R.string.clearTitle;
    public static int clearTitleType1 = de.lorbetor.rallemex.R.string.clearInfoTitle;
    /**
     * progressMessage, text_please_wait, pleaseWait and loadingMessage all read pleaseWait, so all
     * four hold one id.
     */
    public static int progressMessage = de.lorbetor.rallemex.R.string.pleaseWait;
    public static int versionRequiredFormat = de.lorbetor.rallemex.R.string.versionRequired;
    /**
     * myBikeSaved reads selected_car. The field name and the resource name differ, so a search by
     * either name alone misses the other.
     */
    public static int myBikeSaved = de.lorbetor.rallemex.R.string.selected_car;
    public static int text_please_wait = de.lorbetor.rallemex.R.string.pleaseWait;
    /**
     * text_value_hidden reads valueLocked, and dialogButton below reads ok. In both, the field
     * name does not match the resource name.
     */
    public static int text_value_hidden = de.lorbetor.rallemex.R.string.valueLocked;
    /**
     * title_bike_service reads liveDataTitle, so it holds the same id as any other reference to
     * that resource.
     */
    public static int title_bike_service = de.lorbetor.rallemex.R.string.liveDataTitle;
    public static int text_no_functions = de.lorbetor.rallemex.R.string.emptyListText;
    /**
     * The snake_case fields from text_please_wait to title_service_reset use a different naming
     * style from the camelCase fields around them. They still read R in the same way when the
     * class is initialized.
     */
    public static int title_service_functions = de.lorbetor.rallemex.R.string.serviceFunctionsTitle;
    public static int text_reset_unavailable = de.lorbetor.rallemex.R.string.resetUnavailableText;
    public static int text_version_required = de.lorbetor.rallemex.R.string.versionRequired;
    public static int title_reset_unavailable = de.lorbetor.rallemex.R.string.resetUnavailableTitle;
    public static int title_service_reset = de.lorbetor.rallemex.R.string.serviceResetTitle;
    /**
     * backupRestoredMessage and backupRestoredTitle hold the same ids as restoreMessage and
     * restoreTitle below, so each pair is two names for one string.
     */
    public static int backupRestoredMessage = de.lorbetor.rallemex.R.string.backupRestoredMessage;
    public static int backupRestoredTitle = de.lorbetor.rallemex.R.string.backupRestoredTitle;
    public static int codingLockedMessage = de.lorbetor.rallemex.R.string.codingLockedMessage;
    public static int codingLockedTitle = de.lorbetor.rallemex.R.string.codingLockedTitle;
    public static int codingTitle = de.lorbetor.rallemex.R.string.codingTitle;
    /**
     * noCodingData is one more alias of emptyListText and holds the same id as noEntries.
     */
    public static int noCodingData = de.lorbetor.rallemex.R.string.emptyListText;
    public static int pleaseWait = de.lorbetor.rallemex.R.string.pleaseWait;
    public static int dialogButton = de.lorbetor.rallemex.R.string.ok;
    public static int emptyListText = de.lorbetor.rallemex.R.string.emptyListText;
    public static int restoreMessage = de.lorbetor.rallemex.R.string.backupRestoredMessage;
    public static int restoreTitle = de.lorbetor.rallemex.R.string.backupRestoredTitle;
    public static int versionRequiredMessage = de.lorbetor.rallemex.R.string.versionRequired;
    /**
     * configurationTitle, reportHeading and reportTitle each read a resource of their own, so none
     * of them is an alias of another.
     */
    public static int configurationTitle = de.lorbetor.rallemex.R.string.configurationTitle;
    public static int fetchButtonText = de.lorbetor.rallemex.R.string.fetchReport;
    public static int loadingMessage = de.lorbetor.rallemex.R.string.pleaseWait;
    /**
     * reportHeading and reportTitle are two separate resources with different ids, even though
     * both name the report screen's text.
     */
    public static int reportHeading = de.lorbetor.rallemex.R.string.reportHeading;
    public static int reportTitle = de.lorbetor.rallemex.R.string.reportTitle;
    public static int versionRequiredWarning = de.lorbetor.rallemex.R.string.versionRequired;
    /**
     * historyCodesTitle and readTitleType1 hold one id, and troubleCodesTitle and readTitle hold
     * another. The read titles therefore show exactly the texts of the two plain title fields.
     */
    public static int historyCodesTitle = de.lorbetor.rallemex.R.string.historyCodesTitle;
    /**
     * noTroubleCodes and emptyTroubleCodes are two names for one string.
     */
    public static int noTroubleCodes = de.lorbetor.rallemex.R.string.noTroubleCodes;
    /**
     * troubleCodeCount and codeCount hold the same id, so a change to that string's text reaches
     * both names.
     */
    public static int troubleCodeCount = de.lorbetor.rallemex.R.string.troubleCodeCount;
    public static int troubleCodesTitle = de.lorbetor.rallemex.R.string.troubleCodesTitle;
    /**
     * detailsTitle reads troubleCodeDetailsTitle. emptyDetails on the next line reads the shared
     * emptyListText instead.
     */
    public static int detailsTitle = de.lorbetor.rallemex.R.string.troubleCodeDetailsTitle;
    public static int emptyDetails = de.lorbetor.rallemex.R.string.emptyListText;
    public static int codeCount = de.lorbetor.rallemex.R.string.troubleCodeCount;
    public static int emptyTroubleCodes = de.lorbetor.rallemex.R.string.noTroubleCodes;
    public static int readTitle = de.lorbetor.rallemex.R.string.troubleCodesTitle;
    public static int readTitleType1 = de.lorbetor.rallemex.R.string.historyCodesTitle;


    /**
     * From here through stringLowerZ4, every value is an integer literal rather than an R
     * reference. These numbers stay fixed when the ids in R change, unlike the R-backed fields
     * above and below.
     */
    public static int stringA = 2131886190;
    /**
     * Within each upper-case letter group, the values rise from the bare name through suffix 4.
     * For group A, stringA is lowest at 2131886190 and stringA4 is highest at 2131887056.
     */
    public static int stringA0 = 2131886252;
    public static int stringA1 = 2131886352;
    public static int stringA2 = 2131886477;
    public static int stringA3 = 2131886547;
    public static int stringA4 = 2131887056;
    
    /**
     * The bare upper-case names rise across groups: stringA is 2131886190, stringB 2131886191 and
     * stringC 2131886192. Groups A to G are consecutive, and stringH at 2131886200 breaks the run.
     */
    public static int stringB = 2131886191;
    public static int stringB0 = 2131886255;
    public static int stringB1 = 2131886356;
    public static int stringB2 = 2131886478;
    public static int stringB3 = 2131886548;
    public static int stringB4 = 2131887058;
    
    /**
     * The 0-suffixed column rises as well, from stringA0 at 2131886252 to stringZ0 at 2131886281.
     */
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
    
    /**
     * The 1-suffixed column jumps from stringE1 at 2131886378 to stringF1 at 2131886430. From
     * there it is consecutive through stringZ1 at 2131886450.
     */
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
    
    /**
     * The 3-suffixed column is nearly consecutive up to stringS3 at 2131886567, then spreads out.
     * stringT3 is 2131886598 and stringU3 is 2131886870.
     */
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
    public static int stringU3 = 2131886870;
    public static int stringU4 = 2131887382;
    
    public static int stringV = 2131886214;
    public static int stringV0 = 2131886276;
    public static int stringV1 = 2131886446;
    public static int stringV2 = 2131886498;
    public static int stringV3 = 2131886890;
    public static int stringV4 = 2131887386;
    
    /**
     * The 2-suffixed column runs one by one from stringA2 at 2131886477 to stringV2 at 2131886498.
     * It skips 2131886499 and resumes with stringW2 at 2131886500.
     */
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
     * The lower-case groups follow the same pattern but start lower. stringLowerA is 2131886123,
     * below every upper-case value in this class.
     */
    public static int stringLowerA = 2131886123;
    /**
     * Groups stringLowerA to stringLowerE have seven fields each: the bare name plus suffixes 0 to
     * 5. From stringLowerF on, each group stops at suffix 4.
     */
    public static int stringLowerA0 = 2131886219;
    /**
     * stringLowerA1 at 2131886282 sits one above stringZ0 at 2131886281. From here the lower
     * 1-suffixed values are consecutive through stringLowerY1 at 2131886306.
     */
    public static int stringLowerA1 = 2131886282;
    public static int stringLowerA2 = 2131886451;
    /**
     * stringLowerA3 starts the lower 3-suffixed column at 2131886504, one above stringZ2 at
     * 2131886503.
     */
    public static int stringLowerA3 = 2131886504;
    public static int stringLowerA4 = 2131886929;
    /**
     * stringLowerA5 at 2131887393 sits one above stringZ4 at 2131887392. The 5-suffixed values
     * then rise as 2131887393, 2131887397, 2131887401, 2131887402 and 2131887404 for groups a to
     * e.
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
    
    /**
     * The bare lower-case values are not consecutive here: stringLowerC is 2131886125 and
     * stringLowerD is 2131886128.
     */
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
     * stringLowerE4 at 2131887023 is a large step up from stringLowerD4 at 2131886955, while
     * stringLowerF4 at 2131887024 is just one more.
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
    /**
     * From stringLowerI4 at 2131887038 to stringLowerZ4 at 2131887055, the 4-suffixed values are
     * consecutive integers, one per group.
     */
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
    /**
     * The lower 2-suffixed column is consecutive for all 26 groups. It runs from stringLowerA2 at
     * 2131886451, one above stringZ1, to stringLowerZ2 at 2131886476.
     */
    public static int stringLowerM3 = 2131886516;
    public static int stringLowerM4 = 2131887042;
    
    /**
     * stringLowerN jumps to 2131886177 from stringLowerM at 2131886150. From here the bare
     * lower-case values are consecutive up to stringLowerZ at 2131886189, and stringA at
     * 2131886190 follows directly.
     */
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
    /**
     * stringLowerO3 at 2131886523 follows stringLowerN3 at 2131886517, one of the gaps in the
     * lower 3-suffixed column.
     */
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
     * stringLowerZ1 at 2131886349 breaks the consecutive run that ended at stringLowerY1
     * (2131886306). It lies just below stringA1 at 2131886352.
     */
    public static int stringLowerZ1 = 2131886349;
    public static int stringLowerZ2 = 2131886476;
    public static int stringLowerZ3 = 2131886546;
    /**
     * stringLowerZ4 at 2131887055 is one below stringA4 at 2131887056, so the lower 4-suffixed
     * column sits directly before the upper one.
     */
    public static int stringLowerZ4 = 2131887055;
    
    /**
     * From here to the end of the class, each field has the same name as the string it reads from
     * R, so renaming a resource means renaming the matching field.
     */
    public static int labelCompatible = de.lorbetor.rallemex.R.string.labelCompatible;
    public static int labelNotCompatible = de.lorbetor.rallemex.R.string.labelNotCompatible;
    /**
     * valueNotAvailable, notAvailable and stringNotAvailable below are three separate resources
     * with three different ids, despite their similar names.
     */
    public static int valueNotAvailable = de.lorbetor.rallemex.R.string.valueNotAvailable;
    public static int adapterName = de.lorbetor.rallemex.R.string.adapterName;
    public static int adapterAddress = de.lorbetor.rallemex.R.string.adapterAddress;
    public static int adapterChipId = de.lorbetor.rallemex.R.string.adapterChipId;
    public static int adapterVersionHw = de.lorbetor.rallemex.R.string.adapterVersionHw;
    public static int adapterVersionFw = de.lorbetor.rallemex.R.string.adapterVersionFw;
    public static int adapterManufacturer = de.lorbetor.rallemex.R.string.adapterManufacturer;
    public static int adapterSerialNumber = de.lorbetor.rallemex.R.string.adapterSerialNumber;
    /**
     * The two compatible fields for bike protocols and compatibleLongMessages each read their own
     * resource and do not share an id with labelCompatible or labelNotCompatible.
     */
    public static int compatibleBmwBikeKwp = de.lorbetor.rallemex.R.string.compatibleBmwBikeKwp;
    public static int compatibleBmwBikeUds = de.lorbetor.rallemex.R.string.compatibleBmwBikeUds;
    public static int compatibleLongMessages = de.lorbetor.rallemex.R.string.compatibleLongMessages;
    public static int seriesTitle = de.lorbetor.rallemex.R.string.seriesTitle;
    public static int notAvailable = de.lorbetor.rallemex.R.string.notAvailable;
    public static int actuatorTestFailed = de.lorbetor.rallemex.R.string.actuatorTestFailed;
    /**
     * blsState texts exist only for 1, 2, 4 and 7, plus an Other field. The textSwitchState fields
     * further down use the same numbers but read different resources.
     */
    public static int blsState1Text = de.lorbetor.rallemex.R.string.blsState1Text;
    public static int blsState2Text = de.lorbetor.rallemex.R.string.blsState2Text;
    public static int blsState4Text = de.lorbetor.rallemex.R.string.blsState4Text;
    public static int blsState7Text = de.lorbetor.rallemex.R.string.blsState7Text;
    public static int blsStateOtherText = de.lorbetor.rallemex.R.string.blsStateOtherText;
    public static int bmsXFrameTitle = de.lorbetor.rallemex.R.string.bmsXFrameTitle;
    public static int configItemLabel = de.lorbetor.rallemex.R.string.configItemLabel;
    public static int configLabel = de.lorbetor.rallemex.R.string.configLabel;
    public static int demoBlsText = de.lorbetor.rallemex.R.string.demoBlsText;
    /**
     * faultGroupFirst to faultGroupThird and faultMenuFirst to faultMenuThird are six distinct
     * ids. textFaultMenuClear and textFaultMenuRead further down are separate again.
     */
    public static int faultGroupFirst = de.lorbetor.rallemex.R.string.faultGroupFirst;
    public static int faultGroupSecond = de.lorbetor.rallemex.R.string.faultGroupSecond;
    public static int faultGroupThird = de.lorbetor.rallemex.R.string.faultGroupThird;
    public static int faultMenuFirst = de.lorbetor.rallemex.R.string.faultMenuFirst;
    public static int faultMenuSecond = de.lorbetor.rallemex.R.string.faultMenuSecond;
    public static int faultMenuThird = de.lorbetor.rallemex.R.string.faultMenuThird;
    /**
     * faultTestTitle0 and faultTestTitle1 are numbered from 0, as are frameTitle0 to frameTitle3
     * below.
     */
    public static int faultTestTitle0 = de.lorbetor.rallemex.R.string.faultTestTitle0;
    public static int faultTestTitle1 = de.lorbetor.rallemex.R.string.faultTestTitle1;
    /**
     * firstFrameTitle and secondFrameTitle read resources that are different from frameTitle0 and
     * frameTitle1, so they are not aliases of those fields.
     */
    public static int firstFrameTitle = de.lorbetor.rallemex.R.string.firstFrameTitle;
    public static int flagOffText = de.lorbetor.rallemex.R.string.flagOffText;
    public static int flagOnText = de.lorbetor.rallemex.R.string.flagOnText;
    public static int frameListFirst = de.lorbetor.rallemex.R.string.frameListFirst;
    public static int frameListSecond = de.lorbetor.rallemex.R.string.frameListSecond;
    public static int frameTitle0 = de.lorbetor.rallemex.R.string.frameTitle0;
    public static int frameTitle1 = de.lorbetor.rallemex.R.string.frameTitle1;
    public static int frameTitle2 = de.lorbetor.rallemex.R.string.frameTitle2;
    public static int frameTitle3 = de.lorbetor.rallemex.R.string.frameTitle3;
    public static int frameValueLabel = de.lorbetor.rallemex.R.string.frameValueLabel;
    public static int infoPageTitle = de.lorbetor.rallemex.R.string.infoPageTitle;
    public static int inputPageTitle = de.lorbetor.rallemex.R.string.inputPageTitle;
    public static int labelBusIndex = de.lorbetor.rallemex.R.string.labelBusIndex;
    /**
     * The labelBytes fields are declared in text order, not numeric order: 22To29, 29To39, 2To21,
     * 39To49, then 50To58.
     */
    public static int labelBytes22To29 = de.lorbetor.rallemex.R.string.labelBytes22To29;
    public static int labelBytes29To39 = de.lorbetor.rallemex.R.string.labelBytes29To39;
    public static int labelBytes2To21 = de.lorbetor.rallemex.R.string.labelBytes2To21;
    public static int labelBytes39To49 = de.lorbetor.rallemex.R.string.labelBytes39To49;
    public static int labelBytes50To58 = de.lorbetor.rallemex.R.string.labelBytes50To58;
    public static int labelCodingIndex = de.lorbetor.rallemex.R.string.labelCodingIndex;
    public static int labelControlUnit = de.lorbetor.rallemex.R.string.labelControlUnit;
    public static int labelDiagnosisIndex = de.lorbetor.rallemex.R.string.labelDiagnosisIndex;
    public static int labelFirstDateCode = de.lorbetor.rallemex.R.string.labelFirstDateCode;
    public static int labelHardwareNumber = de.lorbetor.rallemex.R.string.labelHardwareNumber;
    public static int labelHardwareVersion = de.lorbetor.rallemex.R.string.labelHardwareVersion;
    public static int labelIdent = de.lorbetor.rallemex.R.string.labelIdent;
    public static int labelInterfaceVersion = de.lorbetor.rallemex.R.string.labelInterfaceVersion;
    public static int labelMainGroup = de.lorbetor.rallemex.R.string.labelMainGroup;
    public static int labelManufacturer = de.lorbetor.rallemex.R.string.labelManufacturer;
    public static int labelModel = de.lorbetor.rallemex.R.string.labelModel;
    public static int labelModelCode = de.lorbetor.rallemex.R.string.labelModelCode;
    public static int labelPaintCode = de.lorbetor.rallemex.R.string.labelPaintCode;
    public static int labelPartNumber = de.lorbetor.rallemex.R.string.labelPartNumber;
    public static int labelPatchVersion = de.lorbetor.rallemex.R.string.labelPatchVersion;
    public static int labelProductionDate = de.lorbetor.rallemex.R.string.labelProductionDate;
    public static int labelProtocol = de.lorbetor.rallemex.R.string.labelProtocol;
    public static int labelSecondDateCode = de.lorbetor.rallemex.R.string.labelSecondDateCode;
    public static int labelSoftwareVersion = de.lorbetor.rallemex.R.string.labelSoftwareVersion;
    public static int labelSupplier = de.lorbetor.rallemex.R.string.labelSupplier;
    public static int labelThirdDateCode = de.lorbetor.rallemex.R.string.labelThirdDateCode;
    public static int labelTimeCode = de.lorbetor.rallemex.R.string.labelTimeCode;
    public static int labelTypeCode = de.lorbetor.rallemex.R.string.labelTypeCode;
    public static int labelUpholsteryCode = de.lorbetor.rallemex.R.string.labelUpholsteryCode;
    /**
     * lampStatus1Text to lampStatus6Text and lampStatusOtherText are seven separate ids, unlike
     * the safety lamp and switch state sets, which skip some numbers.
     */
    public static int lampStatus1Text = de.lorbetor.rallemex.R.string.lampStatus1Text;
    public static int lampStatus2Text = de.lorbetor.rallemex.R.string.lampStatus2Text;
    public static int lampStatus3Text = de.lorbetor.rallemex.R.string.lampStatus3Text;
    public static int lampStatus4Text = de.lorbetor.rallemex.R.string.lampStatus4Text;
    public static int lampStatus5Text = de.lorbetor.rallemex.R.string.lampStatus5Text;
    public static int lampStatus6Text = de.lorbetor.rallemex.R.string.lampStatus6Text;
    public static int lampStatusOtherText = de.lorbetor.rallemex.R.string.lampStatusOtherText;
    public static int liveDataFirstLabel = de.lorbetor.rallemex.R.string.liveDataFirstLabel;
    public static int liveDataSecondLabel = de.lorbetor.rallemex.R.string.liveDataSecondLabel;
    public static int liveDataThirdLabel = de.lorbetor.rallemex.R.string.liveDataThirdLabel;
    public static int menuEntryTitle = de.lorbetor.rallemex.R.string.menuEntryTitle;
    /**
     * messageConditionsNotMet and msgConditionsNotMet below are different resources with different
     * ids, despite their near-identical names.
     */
    public static int messageConditionsNotMet = de.lorbetor.rallemex.R.string.messageConditionsNotMet;
    public static int messageRequestFailed = de.lorbetor.rallemex.R.string.messageRequestFailed;
    public static int messageRoutineActive = de.lorbetor.rallemex.R.string.messageRoutineActive;
    public static int messageRoutineDone = de.lorbetor.rallemex.R.string.messageRoutineDone;
    public static int messageRoutineFailed = de.lorbetor.rallemex.R.string.messageRoutineFailed;
    public static int messageRoutinePending = de.lorbetor.rallemex.R.string.messageRoutinePending;
    public static int messageRoutineUndefined = de.lorbetor.rallemex.R.string.messageRoutineUndefined;
    /**
     * mileageUnit, speedUnit, voltageUnit and wheelSpeedUnit are separate resources from
     * textUnitMileage, textUnitSpeed, textUnitVoltage, unitSpeed, unitKmh, unitVolt and
     * unitVoltage. Each holds its own id, so editing one unit text changes none of the others.
     */
    public static int mileageUnit = de.lorbetor.rallemex.R.string.mileageUnit;
    public static int msgAdaptationDone = de.lorbetor.rallemex.R.string.msgAdaptationDone;
    public static int msgAdaptationFailed = de.lorbetor.rallemex.R.string.msgAdaptationFailed;
    public static int msgConditionsNotMet = de.lorbetor.rallemex.R.string.msgConditionsNotMet;
    /**
     * procedureFailed, textFailed, testFailedMessage, textTestFailed, actuatorTestFailed and
     * messageRequestFailed are six different resources, each with its own id.
     */
    public static int procedureFailed = de.lorbetor.rallemex.R.string.procedureFailed;
    public static int procedureSucceeded = de.lorbetor.rallemex.R.string.procedureSucceeded;
    /**
     * safetyLampMode fields exist for 1, 2, 4 and 5, plus an Other field. These are the same
     * numbers as the textSafetyLamp fields below, but each reads its own resource.
     */
    public static int safetyLampMode1Text = de.lorbetor.rallemex.R.string.safetyLampMode1Text;
    public static int safetyLampMode2Text = de.lorbetor.rallemex.R.string.safetyLampMode2Text;
    public static int safetyLampMode4Text = de.lorbetor.rallemex.R.string.safetyLampMode4Text;
    public static int safetyLampMode5Text = de.lorbetor.rallemex.R.string.safetyLampMode5Text;
    public static int safetyLampModeOtherText = de.lorbetor.rallemex.R.string.safetyLampModeOtherText;
    public static int secondFrameTitle = de.lorbetor.rallemex.R.string.secondFrameTitle;
    public static int sensorName = de.lorbetor.rallemex.R.string.sensorName;
    public static int serialNumberDescription = de.lorbetor.rallemex.R.string.serialNumberDescription;
    public static int serviceInfo = de.lorbetor.rallemex.R.string.serviceInfo;
    public static int serviceInput = de.lorbetor.rallemex.R.string.serviceInput;
    public static int serviceTest = de.lorbetor.rallemex.R.string.serviceTest;
    public static int speedUnit = de.lorbetor.rallemex.R.string.speedUnit;
    /**
     * stateOff and stateOn, statusOff and statusOn, and flagOffText and flagOnText above are three
     * separate on and off pairs with six distinct ids.
     */
    public static int stateOff = de.lorbetor.rallemex.R.string.stateOff;
    public static int stateOn = de.lorbetor.rallemex.R.string.stateOn;
    /**
     * The statusCode fields cover 0 to 15, 253 and 254, plus statusCodeOther. They are declared in
     * text order, so statusCode10 follows statusCode1 rather than statusCode9.
     */
    public static int statusCode0 = de.lorbetor.rallemex.R.string.statusCode0;
    public static int statusCode1 = de.lorbetor.rallemex.R.string.statusCode1;
    public static int statusCode10 = de.lorbetor.rallemex.R.string.statusCode10;
    public static int statusCode11 = de.lorbetor.rallemex.R.string.statusCode11;
    public static int statusCode12 = de.lorbetor.rallemex.R.string.statusCode12;
    public static int statusCode13 = de.lorbetor.rallemex.R.string.statusCode13;
    public static int statusCode14 = de.lorbetor.rallemex.R.string.statusCode14;
    public static int statusCode15 = de.lorbetor.rallemex.R.string.statusCode15;
    public static int statusCode2 = de.lorbetor.rallemex.R.string.statusCode2;
    public static int statusCode253 = de.lorbetor.rallemex.R.string.statusCode253;
    public static int statusCode254 = de.lorbetor.rallemex.R.string.statusCode254;
    public static int statusCode3 = de.lorbetor.rallemex.R.string.statusCode3;
    public static int statusCode4 = de.lorbetor.rallemex.R.string.statusCode4;
    public static int statusCode5 = de.lorbetor.rallemex.R.string.statusCode5;
    public static int statusCode6 = de.lorbetor.rallemex.R.string.statusCode6;
    public static int statusCode7 = de.lorbetor.rallemex.R.string.statusCode7;
    public static int statusCode8 = de.lorbetor.rallemex.R.string.statusCode8;
    public static int statusCode9 = de.lorbetor.rallemex.R.string.statusCode9;
    public static int statusCodeOther = de.lorbetor.rallemex.R.string.statusCodeOther;
    public static int statusLabel = de.lorbetor.rallemex.R.string.statusLabel;
    public static int statusOff = de.lorbetor.rallemex.R.string.statusOff;
    public static int statusOn = de.lorbetor.rallemex.R.string.statusOn;
    public static int stringMainValueLabel = de.lorbetor.rallemex.R.string.stringMainValueLabel;
    public static int stringNotAvailable = de.lorbetor.rallemex.R.string.stringNotAvailable;
    public static int stringVariant = de.lorbetor.rallemex.R.string.stringVariant;
    /**
     * tabTitleFirst and tabTitleSecond are two separate strings.
     */
    public static int tabTitleFirst = de.lorbetor.rallemex.R.string.tabTitleFirst;
    public static int tabTitleSecond = de.lorbetor.rallemex.R.string.tabTitleSecond;
    public static int testFailedMessage = de.lorbetor.rallemex.R.string.testFailedMessage;
    public static int testPageTitle = de.lorbetor.rallemex.R.string.testPageTitle;
    /**
     * textAbsVariant fields run from 2 to 6, with no field for 1. textVariantNone and
     * textVariantOther further down are separate resources.
     */
    public static int textAbsVariant2 = de.lorbetor.rallemex.R.string.textAbsVariant2;
    public static int textAbsVariant3 = de.lorbetor.rallemex.R.string.textAbsVariant3;
    public static int textAbsVariant4 = de.lorbetor.rallemex.R.string.textAbsVariant4;
    public static int textAbsVariant5 = de.lorbetor.rallemex.R.string.textAbsVariant5;
    public static int textAbsVariant6 = de.lorbetor.rallemex.R.string.textAbsVariant6;
    public static int textFailed = de.lorbetor.rallemex.R.string.textFailed;
    public static int textFaultMenuClear = de.lorbetor.rallemex.R.string.textFaultMenuClear;
    public static int textFaultMenuRead = de.lorbetor.rallemex.R.string.textFaultMenuRead;
    public static int textFlagClear = de.lorbetor.rallemex.R.string.textFlagClear;
    public static int textFlagSet = de.lorbetor.rallemex.R.string.textFlagSet;
    public static int textFrameRelays = de.lorbetor.rallemex.R.string.textFrameRelays;
    public static int textFrameStatistics = de.lorbetor.rallemex.R.string.textFrameStatistics;
    public static int textFrameValves = de.lorbetor.rallemex.R.string.textFrameValves;
    public static int textFrameWheelSpeed = de.lorbetor.rallemex.R.string.textFrameWheelSpeed;
    public static int textInputValue = de.lorbetor.rallemex.R.string.textInputValue;
    /**
     * textModel suffixes run 21 to 24, 29 to 2B, 41 to 4A, 4C to 4F, and 81 to 86. There is no
     * field for 25 to 28 or for 4B.
     */
    public static int textModel21 = de.lorbetor.rallemex.R.string.textModel21;
    public static int textModel22 = de.lorbetor.rallemex.R.string.textModel22;
    public static int textModel23 = de.lorbetor.rallemex.R.string.textModel23;
    public static int textModel24 = de.lorbetor.rallemex.R.string.textModel24;
    public static int textModel29 = de.lorbetor.rallemex.R.string.textModel29;
    public static int textModel2A = de.lorbetor.rallemex.R.string.textModel2A;
    public static int textModel2B = de.lorbetor.rallemex.R.string.textModel2B;
    public static int textModel41 = de.lorbetor.rallemex.R.string.textModel41;
    public static int textModel42 = de.lorbetor.rallemex.R.string.textModel42;
    public static int textModel43 = de.lorbetor.rallemex.R.string.textModel43;
    public static int textModel44 = de.lorbetor.rallemex.R.string.textModel44;
    public static int textModel45 = de.lorbetor.rallemex.R.string.textModel45;
    public static int textModel46 = de.lorbetor.rallemex.R.string.textModel46;
    public static int textModel47 = de.lorbetor.rallemex.R.string.textModel47;
    public static int textModel48 = de.lorbetor.rallemex.R.string.textModel48;
    public static int textModel49 = de.lorbetor.rallemex.R.string.textModel49;
    public static int textModel4A = de.lorbetor.rallemex.R.string.textModel4A;
    public static int textModel4C = de.lorbetor.rallemex.R.string.textModel4C;
    public static int textModel4D = de.lorbetor.rallemex.R.string.textModel4D;
    public static int textModel4E = de.lorbetor.rallemex.R.string.textModel4E;
    public static int textModel4F = de.lorbetor.rallemex.R.string.textModel4F;
    public static int textModel81 = de.lorbetor.rallemex.R.string.textModel81;
    public static int textModel82 = de.lorbetor.rallemex.R.string.textModel82;
    public static int textModel83 = de.lorbetor.rallemex.R.string.textModel83;
    public static int textModel84 = de.lorbetor.rallemex.R.string.textModel84;
    public static int textModel85 = de.lorbetor.rallemex.R.string.textModel85;
    public static int textModel86 = de.lorbetor.rallemex.R.string.textModel86;
    public static int textModelCode = de.lorbetor.rallemex.R.string.textModelCode;
    public static int textPlaceholder = de.lorbetor.rallemex.R.string.textPlaceholder;
    public static int textSafetyLamp1 = de.lorbetor.rallemex.R.string.textSafetyLamp1;
    public static int textSafetyLamp2 = de.lorbetor.rallemex.R.string.textSafetyLamp2;
    public static int textSafetyLamp4 = de.lorbetor.rallemex.R.string.textSafetyLamp4;
    public static int textSafetyLamp5 = de.lorbetor.rallemex.R.string.textSafetyLamp5;
    public static int textSafetyLampOther = de.lorbetor.rallemex.R.string.textSafetyLampOther;
    public static int textSuccess = de.lorbetor.rallemex.R.string.textSuccess;
    public static int textSwitchState1 = de.lorbetor.rallemex.R.string.textSwitchState1;
    public static int textSwitchState2 = de.lorbetor.rallemex.R.string.textSwitchState2;
    public static int textSwitchState4 = de.lorbetor.rallemex.R.string.textSwitchState4;
    public static int textSwitchState7 = de.lorbetor.rallemex.R.string.textSwitchState7;
    public static int textSwitchStateOther = de.lorbetor.rallemex.R.string.textSwitchStateOther;
    public static int textTestFailed = de.lorbetor.rallemex.R.string.textTestFailed;
    public static int textUnitMileage = de.lorbetor.rallemex.R.string.textUnitMileage;
    public static int textUnitSpeed = de.lorbetor.rallemex.R.string.textUnitSpeed;
    public static int textUnitVoltage = de.lorbetor.rallemex.R.string.textUnitVoltage;
    public static int textVariantNone = de.lorbetor.rallemex.R.string.textVariantNone;
    public static int textVariantOther = de.lorbetor.rallemex.R.string.textVariantOther;
    /**
     * titleInjection, titleParameters, titleRelays, titleSensors and titleSwitches are five
     * separate resources. textFrameRelays above is not an alias of titleRelays.
     */
    public static int titleInjection = de.lorbetor.rallemex.R.string.titleInjection;
    public static int titleParameters = de.lorbetor.rallemex.R.string.titleParameters;
    public static int titleRelays = de.lorbetor.rallemex.R.string.titleRelays;
    public static int titleSensors = de.lorbetor.rallemex.R.string.titleSensors;
    public static int titleSwitches = de.lorbetor.rallemex.R.string.titleSwitches;
    /**
     * unitAngle and unitDegree, and unitCelsius and unitTemperature, are pairs of separate
     * resources with different ids, so each name has to be updated on its own.
     */
    public static int unitAngle = de.lorbetor.rallemex.R.string.unitAngle;
    public static int unitCelsius = de.lorbetor.rallemex.R.string.unitCelsius;
    public static int unitCount = de.lorbetor.rallemex.R.string.unitCount;
    public static int unitDegree = de.lorbetor.rallemex.R.string.unitDegree;
    public static int unitFactor = de.lorbetor.rallemex.R.string.unitFactor;
    public static int unitHectopascal = de.lorbetor.rallemex.R.string.unitHectopascal;
    public static int unitKmh = de.lorbetor.rallemex.R.string.unitKmh;
    public static int unitMillibar = de.lorbetor.rallemex.R.string.unitMillibar;
    public static int unitMilliseconds = de.lorbetor.rallemex.R.string.unitMilliseconds;
    public static int unitMillivolt = de.lorbetor.rallemex.R.string.unitMillivolt;
    public static int unitPercent = de.lorbetor.rallemex.R.string.unitPercent;
    public static int unitRpm = de.lorbetor.rallemex.R.string.unitRpm;
    public static int unitSpeed = de.lorbetor.rallemex.R.string.unitSpeed;
    public static int unitState = de.lorbetor.rallemex.R.string.unitState;
    public static int unitSteps = de.lorbetor.rallemex.R.string.unitSteps;
    public static int unitTemperature = de.lorbetor.rallemex.R.string.unitTemperature;
    public static int unitVolt = de.lorbetor.rallemex.R.string.unitVolt;
    public static int unitVoltage = de.lorbetor.rallemex.R.string.unitVoltage;
    public static int valuePlaceholder = de.lorbetor.rallemex.R.string.valuePlaceholder;
    public static int valveDataUnit = de.lorbetor.rallemex.R.string.valveDataUnit;
    public static int voltageUnit = de.lorbetor.rallemex.R.string.voltageUnit;
    public static int wheelSpeedUnit = de.lorbetor.rallemex.R.string.wheelSpeedUnit;
    // Button labels of the shared function screens (app.gui.screens), from strings_compose.xml.
    public static int abortLabel = R.string.abortLabel;
    /**
     * The short name R here comes from the import at the top and is the same class as the fully
     * qualified references above, so these fields are read the same way.
     */
    public static int cancelScreenConfirmLabel = R.string.cancelScreenConfirmLabel;
    public static int cancelScreenDismissLabel = R.string.cancelScreenDismissLabel;
    /**
     * confirmLabel and dismissLabel read resources that are separate from cancelScreenConfirmLabel
     * and cancelScreenDismissLabel, so each of the four can change on its own.
     */
    public static int confirmLabel = R.string.confirmLabel;
    public static int dismissLabel = R.string.dismissLabel;
    public static int finishLabel = R.string.finishLabel;
}
