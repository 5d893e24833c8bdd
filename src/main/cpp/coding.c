/*
 * The coding data of the catalogue's codable units and its texts.
 * - KWP units: the CODING table of a unit's address and status ("DWA_K25" and status 01 for the
 *   anti-theft alarm of the K25): a header record "00;<version>.C<index>", then per coding block
 *   "06;name;identifier;offset;tag", per function "12;label;code;offset;size;-;mode;mask;-" and
 *   per choice "10;name;key".
 * - UDS units: the GROUPS, FUNCTIONS, PARAMS and PARAMSVALUES tables of a coding file, found by
 *   its key (serial and version of the CAFD in the unit's SVK: the instrument cluster of the K50
 *   holds CAFD 00001F2A 3.5.1), with the coding texts they name.
 */
#include <stddef.h>
#include "helper.h"

static const char *const CODING_DWA_K25_01[] = {
    "00;DWA25.C01",
    "06;Alarm settings;00003000;0;B1",
    "12;Siren;S1;0;1;-;RW;01;-",
    "10;Off;00",
    "10;On;01",
    "12;Sensitivity;S2;0;1;-;RW;06;-",
    "10;Low;00",
    "10;Medium;02",
    "10;High;04",
    "12;Arming delay;S3;1;1;-;RW;FF;-",
    "10;15 s;0F",
    "10;30 s;1E",
    "10;60 s;3C",
    NULL
};

static const char *const KOMBI_GROUPS[] = {
    "1;3000;03;14001;DA",
    "2;3FFF;04;0;SI",
    NULL
};
static const char *const KOMBI_FUNCTIONS[] = {
    "1;101;00;00;00000001;14101;14102",
    "1;102;00;00;00000010;14103;14104",
    "1;103;01;01;11111111;14105;14106",
    NULL
};
static const char *const KOMBI_PARAMS[] = {
    "101;1;14201;0",
    "101;2;14202;0",
    "102;3;14203;0",
    "102;4;14204;0",
    "103;5;14205;0",
    "103;6;14206;0",
    NULL
};
static const char *const KOMBI_PARAMSVALUES[] = {
    "1;0;0;00",
    "2;0;0;01",
    "3;0;0;00",
    "4;0;0;02",
    "5;0;0;0A",
    "6;0;0;14",
    NULL
};

static const row_table TABLES[] = {
    { "DWA_K2501", "CODING", CODING_DWA_K25_01 },
    { "00001f2a_003_005_001", "GROUPS", KOMBI_GROUPS },
    { "00001f2a_003_005_001", "FUNCTIONS", KOMBI_FUNCTIONS },
    { "00001f2a_003_005_001", "PARAMS", KOMBI_PARAMS },
    { "00001f2a_003_005_001", "PARAMSVALUES", KOMBI_PARAMSVALUES },
    { NULL, NULL, NULL }
};

static const text_entry CODING_TEXTS[] = {
    { 14001, "Display" },
    { 14101, "Distance unit" },
    { 14102, "Odometer and trip" },
    { 14103, "Temperature unit" },
    { 14104, "Outside and coolant temperature" },
    { 14105, "Service interval" },
    { 14106, "Distance between services" },
    { 14201, "km" },
    { 14202, "miles" },
    { 14203, "Celsius" },
    { 14204, "Fahrenheit" },
    { 14205, "10000 km" },
    { 14206, "20000 km" },
    { 0, NULL }
};

ON_LOAD(register_coding) {
    register_tables(TABLES);
    register_texts(GROUP_CODING, CODING_TEXTS);
}
