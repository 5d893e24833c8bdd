/*
 * Identification: the rows every UDS unit of the catalogue reads for its identification, one read
 * by identifier each (IDENTIFICATIONS, in the format of the live data's PARAMS) with its cell
 * (IDENTIFICATIONS_RES, as PARAMS_RES): part number, hardware and software version (in
 * hundredths) and serial number. Their names are texts of the live-data group. The suppliers'
 * names, by the code of a K-line unit's identification.
 */
#include <stddef.h>
#include "helper.h"

static const char *const IDENTIFICATIONS[] = {
    "1;22F187;PART_NUMBER;3;0;1;0;0",
    "2;22F193;HW_VERSION;3;0;1;0;0",
    "3;22F195;SW_VERSION;3;0;1;0;0",
    "4;22F18C;SERIAL_NUMBER;3;0;1;0;0",
    NULL
};
static const char *const IDENTIFICATIONS_RES[] = {
    "1;1;PART_NUMBER;0;0;;;4;0;;0;1;1;0;3201;0;1",
    "2;2;HW_VERSION;0;0;;;2;0;;2;1;100;0;3202;0;1",
    "3;3;SW_VERSION;0;0;;;2;0;;2;1;100;0;3203;0;1",
    "4;4;SERIAL_NUMBER;0;0;;;4;0;;0;1;1;0;3204;0;1",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_BMSX", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_ABS", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_ABS", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_KOMBI", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_KOMBI", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_SAF", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_SAF", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_ESA", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_ESA", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_RDC", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_RDC", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { "cuX_SLZ03", "IDENTIFICATIONS", IDENTIFICATIONS },
    { "cuX_SLZ03", "IDENTIFICATIONS_RES", IDENTIFICATIONS_RES },
    { NULL, NULL, NULL }
};

static const text_entry NAMES[] = {
    { 3201, "Part number" },
    { 3202, "Hardware version" },
    { 3203, "Software version" },
    { 3204, "Serial number" },
    { 0, NULL }
};

static const text_entry SUPPLIERS[] = {
    { 1, "Bosch" },
    { 2, "Continental" },
    { 9, "Hella" },
    { 0, NULL }
};

ON_LOAD(register_identification) {
    register_tables(TABLES);
    register_texts(GROUP_LIVE_DATA, NAMES);
    register_texts(GROUP_SUPPLIERS, SUPPLIERS);
}
