/*
 * The live values of the engine unit: its PARAMS rows (one UDS read by identifier each:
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
static const char *const GENERAL_VALUES_UNITS[] = {
    "1;1/min",
    "2;\xC2\xB0" "C",
    "3;V",
    "4;%",
    "5;km/h",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "PARAMS", PARAMS_CUX_BMSX },
    { "cuX_BMSX", "PARAMS_RES", PARAMS_RES_CUX_BMSX },
    { "", "GENERAL_VALUES_UNITS", GENERAL_VALUES_UNITS },
    { NULL, NULL, NULL }
};

static const text_entry LIVE_DATA[] = {
    { 3001, "Engine speed" },
    { 3002, "Coolant temperature" },
    { 3003, "Battery voltage" },
    { 3004, "Throttle valve angle" },
    { 3005, "Intake air temperature" },
    { 0, NULL }
};

ON_LOAD(register_livedata) {
    register_tables(TABLES);
    register_texts(GROUP_LIVE_DATA, LIVE_DATA);
}
