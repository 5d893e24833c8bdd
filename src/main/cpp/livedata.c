/*
 * The live values of the engine unit and the configuration values of the instrument cluster
 * (an editable row): their PARAMS rows (one UDS read by identifier each:
 * "id;request;key;data offset;frame type;divisor;editable;hidden") and the cells of each row in
 * PARAMS_RES ("address;row id;name;data type;unit id;extra;unit;size;offset;max;precision;gain;
 * bias;base;text id;selectable;enabled"), the units of measure and the values' texts.
 */
#include <stddef.h>
#include "helper.h"

static const char *const PARAMS_CUX_BMSX[] = {
    "1;22400A;ENGINE;3;0;1;0;0",
    NULL
};
static const char *const PARAMS_RES_CUX_BMSX[] = {
    "1;1;NMOT;0;1;;;2;0;;0;1;1;0;3001;1;1",
    "2;1;TMOT;0;2;;;1;2;;0;1;1;-40;3002;1;1",
    "3;1;UBATT;0;3;;;1;3;;1;1;10;0;3003;1;1",
    "4;1;DKW;0;4;;;1;4;;1;1;2;0;3004;1;1",
    "5;1;TANS;0;2;;;1;5;;0;1;1;-40;3005;1;1",
    NULL
};
static const char *const PARAMS_CUX_KOMBI[] = {
    "1;22D100;CONFIG;3;0;1;1;0",
    NULL
};
static const char *const PARAMS_RES_CUX_KOMBI[] = {
    "1;1;SI_DIST;0;6;;;2;0;;0;1;1;0;3101;1;1",
    "2;1;SI_TIME;0;7;;;1;2;;0;1;1;0;3102;1;1",
    "3;1;FUEL_RES;0;8;;;1;3;;1;1;10;0;3103;1;1",
    NULL
};
static const char *const GENERAL_VALUES_UNITS[] = {
    "1;1/min",
    "2;\xC2\xB0" "C",
    "3;V",
    "4;%",
    "5;km/h",
    "6;km",
    "7;months",
    "8;l",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "PARAMS", PARAMS_CUX_BMSX },
    { "cuX_BMSX", "PARAMS_RES", PARAMS_RES_CUX_BMSX },
    { "cuX_KOMBI", "PARAMS", PARAMS_CUX_KOMBI },
    { "cuX_KOMBI", "PARAMS_RES", PARAMS_RES_CUX_KOMBI },
    { "", "GENERAL_VALUES_UNITS", GENERAL_VALUES_UNITS },
    { NULL, NULL, NULL }
};

static const text_entry LIVE_DATA[] = {
    { 3001, "Engine speed" },
    { 3002, "Coolant temperature" },
    { 3003, "Battery voltage" },
    { 3004, "Throttle valve angle" },
    { 3005, "Intake air temperature" },
    { 3101, "Service interval distance" },
    { 3102, "Service interval time" },
    { 3103, "Fuel reserve warning" },
    { 0, NULL }
};

ON_LOAD(register_livedata) {
    register_tables(TABLES);
    register_texts(GROUP_LIVE_DATA, LIVE_DATA);
}
