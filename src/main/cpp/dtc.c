/*
 * Trouble codes: the trouble-code tables of the UDS units ("code;text id") with their texts, the
 * texts of the K-line units' fault codes (keyed "unit:code", leading zeros dropped), and the texts
 * of the status bits of a fault as the app splits its status byte (fault type 0-15, present
 * 16/17, stored 32-35, warning lamp 48/49).
 */
#include <stddef.h>
#include "helper.h"

static const char *const TROUBLECODES_CUX_BMSX[] = {
    "21A404;3001",
    "2D8A05;3002",
    "480B96;3003",
    NULL
};
static const char *const TROUBLECODES_CUX_ABS[] = {
    "5E2A10;3011",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "TROUBLECODES", TROUBLECODES_CUX_BMSX },
    { "cuX_ABS", "TROUBLECODES", TROUBLECODES_CUX_ABS },
    { NULL, NULL, NULL }
};

static const text_entry TROUBLE_CODES[] = {
    { 3001, "Throttle valve position sensor: signal implausible" },
    { 3002, "Intake air temperature sensor: short circuit to ground" },
    { 3003, "Lambda probe heater: open circuit" },
    { 3011, "Front wheel speed sensor: no signal" },
    { 0, NULL }
};

static const keyed_text FAULTS[] = {
    { "MRABS2:5F12", "Rear wheel speed sensor: signal implausible" },
    { "MRABS2:5F20", "Pressure modulator: supply voltage too low" },
    { "MRMA24:12", "Idle speed actuator: open circuit" },
    { NULL, NULL }
};

static const text_entry STATUS[] = {
    { 0, "No fault type" },
    { 1, "Signal above upper limit" },
    { 2, "Signal below lower limit" },
    { 3, "No signal" },
    { 4, "Signal implausible" },
    { 5, "Short circuit to ground" },
    { 6, "Short circuit to battery" },
    { 7, "Open circuit" },
    { 8, "Short circuit" },
    { 9, "Mechanical fault" },
    { 10, "Supply voltage too low" },
    { 11, "Internal fault" },
    { 12, "Communication fault" },
    { 13, "Value out of range" },
    { 14, "Not adapted" },
    { 15, "Other fault" },
    { 16, "Fault currently not present" },
    { 17, "Fault currently present" },
    { 32, "Fault not stored" },
    { 33, "Fault stored" },
    { 34, "Fault sporadic" },
    { 35, "Fault stored and sporadic" },
    { 48, "Warning lamp off" },
    { 49, "Warning lamp on" },
    { 0, NULL }
};

ON_LOAD(register_trouble_codes) {
    register_tables(TABLES);
    register_texts(GROUP_TROUBLE_CODES, TROUBLE_CODES);
    register_keyed(KEYED_FAULTS, FAULTS);
    register_status_texts(STATUS);
}
