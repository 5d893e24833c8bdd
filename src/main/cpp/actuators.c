/*
 * The actuator tests of the UDS units (ACTUATOR groups "id;text", ACTUATORPOS actuators
 * "id;group;name text;text before;offset;text while running;text after", ACTUATORCMD steps
 * "id;actuator;job;request;mask;seconds"), their texts, and the names of the K-line units'
 * actuators.
 */
#include <stddef.h>
#include "helper.h"

static const char *const ACTUATOR_BMSX[] = { "1;5001", NULL };
static const char *const ACTUATORPOS_BMSX[] = { "10;1;5101;5102;0;5103;5104", NULL };
static const char *const ACTUATORCMD_BMSX[] = {
    "100;10;Start;1003;;0",
    "101;10;On;2F50010301;;5",
    "102;10;Off;2F500100;;0",
    "103;10;End;1001;;0",
    NULL
};
static const char *const ACTUATOR_ABS[] = { "2;5002", NULL };
static const char *const ACTUATORPOS_ABS[] = { "20;2;5201;5202;0;5203;5204", NULL };
static const char *const ACTUATORCMD_ABS[] = {
    "200;20;On;2F60100301;;3",
    "201;20;Off;2F601000;;0",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "ACTUATOR", ACTUATOR_BMSX },
    { "cuX_BMSX", "ACTUATORPOS", ACTUATORPOS_BMSX },
    { "cuX_BMSX", "ACTUATORCMD", ACTUATORCMD_BMSX },
    { "cuX_ABS", "ACTUATOR", ACTUATOR_ABS },
    { "cuX_ABS", "ACTUATORPOS", ACTUATORPOS_ABS },
    { "cuX_ABS", "ACTUATORCMD", ACTUATORCMD_ABS },
    { NULL, NULL, NULL }
};

static const text_entry ACTUATOR_TEXTS[] = {
    { 5001, "Fuel supply" },
    { 5101, "Fuel pump" },
    { 5102, "Start runs the fuel pump for 5 seconds." },
    { 5103, "Fuel pump running" },
    { 5104, "Fuel pump switched off." },
    { 5002, "Hydraulic unit" },
    { 5201, "ABS pump" },
    { 5202, "Start runs the ABS pump for 3 seconds." },
    { 5203, "ABS pump running" },
    { 5204, "ABS pump switched off." },
    { 0, NULL }
};

static const keyed_text ACTUATOR_NAMES[] = {
    { "EINLASSVENTIL_VORNE", "Front inlet valve" },
    { "AUSLASSVENTIL_VORNE", "Front outlet valve" },
    { "EINLASSVENTIL_HINTEN", "Rear inlet valve" },
    { "AUSLASSVENTIL_HINTEN", "Rear outlet valve" },
    { "ABS_PUMPE_MR", "ABS pump" },
    { NULL, NULL }
};

ON_LOAD(register_actuators) {
    register_tables(TABLES);
    register_texts(GROUP_ACTUATORS, ACTUATOR_TEXTS);
    register_keyed(KEYED_MNEMONICS, ACTUATOR_NAMES);
}
