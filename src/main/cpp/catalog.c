/*
 * The catalogue: series, their models and the control units of each model, with the general
 * texts of their names. Row formats are those of app.catalog's JobList, ModelList and ModuleList.
 */
#include <stddef.h>
#include "helper.h"

static const char *const SERIES[] = {
    "'K50','K50','1001'",
    "'K25','K25','1002'",
    "'R22','R22','1003'",
    NULL
};

/* 'id','-','name','description','year begin','year end','-','capacity','name text','description text' */
static const char *const MODELS_K50[] = { "'0A01','-','R 1200 GS','R 1200 GS','2013','2018','-','1170','1011','1011'", NULL };
static const char *const MODELS_K25[] = { "'0303','-','R 1200 GS','R 1200 GS','2004','2012','-','1170','1012','1012'", NULL };
static const char *const MODELS_R22[] = { "'0415','-','R 1150 GS','R 1150 GS','1999','2004','-','1130','1013','1013'", NULL };

/* 'id','unit code','kind','-','slot','position','name text' */
static const char *const MODULES_K50[] = {
    "'1','G_MRMOT','UDS','-','1','1','1101'",
    "'2','G_MRABS','UDS','-','1','2','1102'",
    "'3','G_MRKOMB','UDS','-','1','3','1103'",
    "'4','G_MRSAF','UDS','-','1','4','1104'",
    "'5','G_MRESA','UDS','-','1','5','1105'",
    "'6','G_MRRDC','UDS','-','1','6','1106'",
    "'7','G_MRSLZ','UDS','-','1','7','1107'",
    NULL
};
static const char *const MODULES_K25[] = {
    "'1','D_MRMOT','KWP','-','1','1','1101'",
    "'2','D_MRABS','KWP','-','1','2','1102'",
    "'3','D_MRKOMB','KWP','-','1','3','1103'",
    "'4','D_MRDWA','KWP','-','1','4','1108'",
    "'5','D_MRZFE','KWP','-','1','5','1109'",
    NULL
};
static const char *const MODULES_R22[] = {
    "'1','D_MRMA24','KWA','-','1','1','1101'",
    "'2','D_MRABS3','FTE','-','1','2','1110'",
    "'3','D_MRAABSN','KWA2','-','1','3','1111'",
    NULL
};

static const row_table TABLES[] = {
    { "", "SERIES", SERIES },
    { "K50", "MODELS", MODELS_K50 },
    { "K25", "MODELS", MODELS_K25 },
    { "R22", "MODELS", MODELS_R22 },
    { "0A01", "MODULES", MODULES_K50 },
    { "0303", "MODULES", MODULES_K25 },
    { "0415", "MODULES", MODULES_R22 },
    { NULL, NULL, NULL }
};

static const text_entry GENERAL[] = {
    { 1001, "K50 (2013 - )" },
    { 1002, "K25 (2004 - 2012)" },
    { 1003, "R22 (1999 - 2004)" },
    { 1011, "R 1200 GS, 2013 - 2018" },
    { 1012, "R 1200 GS, 2004 - 2012" },
    { 1013, "R 1150 GS, 1999 - 2004" },
    { 1101, "Engine control" },
    { 1102, "ABS" },
    { 1103, "Instrument cluster" },
    { 1104, "Semi-active suspension" },
    { 1105, "Electronic suspension adjustment" },
    { 1106, "Tyre pressure control" },
    { 1107, "Keyless ride" },
    { 1108, "Anti-theft alarm" },
    { 1109, "Chassis electronics" },
    { 1110, "Integral ABS" },
    { 1111, "ABS (Bosch)" },
    { 0, NULL }
};

ON_LOAD(register_catalog) {
    register_tables(TABLES);
    register_texts(GROUP_GENERAL, GENERAL);
}
