/*
 * Adaptations: the texts of the adaptation resets the K-line engine units list (mnemonics), and
 * the utilities of the UDS engine unit that its adaption and learn steps run.
 */
#include <stddef.h>
#include "helper.h"

/* id;name */
static const char *const UTILITIES_CUX_BMSX[] = {
    "1;UTIL_UDS_BMSX_ADAPTION_RESET",
    "2;UTIL_UDS_BMSX_ADAPTION_EARN_DONE",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "UTILITIES", UTILITIES_CUX_BMSX },
    { NULL, NULL, NULL }
};

static const keyed_text MNEMONICS[] = {
    { "WGS_ADAPT_ALL", "All adaptation values" },
    { "WGS_ADAPT_IDLE", "Idle speed adaptation" },
    { "WGS_ADAPT_THROTTLE", "Throttle valve adaptation" },
    { "WGS_ADAPT_MIXTURE_1", "Mixture adaptation, cylinder 1" },
    { "WGS_ADAPT_MIXTURE_2", "Mixture adaptation, cylinder 2" },
    { "WGS_LONGTEXT_ADAPT_GENARAL", "Resets the learned values of the adaptation to their defaults. The engine must be off and the ignition on; the unit learns the values again while riding." },
    { NULL, NULL }
};

ON_LOAD(register_adaptions) {
    register_tables(TABLES);
    register_keyed(KEYED_MNEMONICS, MNEMONICS);
}
