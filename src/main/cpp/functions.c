/*
 * The jobs each UDS unit of the catalogue offers: its FUNCTIONS table ("title text;category"),
 * with the general texts of the job titles.
 */
#include <stddef.h>
#include "helper.h"

static const char *const FUNCTIONS_CUX_BMSX[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2004;CF_LIVEDATA",
    "2005;CF_ACTORS",
    "2011;CF_ADAPTIONS",
    "2012;CF_PROGRAMMINGINFO",
    NULL
};
static const char *const FUNCTIONS_CUX_ABS[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2004;CF_LIVEDATA",
    "2005;CF_ACTORS",
    "2013;CF_SERVICE_FUNCTIONS",
    NULL
};
static const char *const FUNCTIONS_CUX_KOMBI[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2009;CF_INFODTCREAD",
    "2010;CF_INFODTCCLEAR",
    "2007;CF_SERVICE",
    "2008;CF_CONFIG",
    "2006;CF_CODING",
    NULL
};
static const char *const FUNCTIONS_CUX_SAF[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2013;CF_SERVICE_FUNCTIONS",
    NULL
};
static const char *const FUNCTIONS_CUX_ESA[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2013;CF_SERVICE_FUNCTIONS",
    NULL
};
static const char *const FUNCTIONS_CUX_RDC[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2013;CF_SERVICE_FUNCTIONS",
    NULL
};
static const char *const FUNCTIONS_CUX_SLZ03[] = {
    "2001;CF_IDENTIFICATION",
    "2002;CF_DTCREAD",
    "2003;CF_DTCCLEAR",
    "2013;CF_SERVICE_FUNCTIONS",
    NULL
};

static const row_table TABLES[] = {
    { "cuX_BMSX", "FUNCTIONS", FUNCTIONS_CUX_BMSX },
    { "cuX_ABS", "FUNCTIONS", FUNCTIONS_CUX_ABS },
    { "cuX_KOMBI", "FUNCTIONS", FUNCTIONS_CUX_KOMBI },
    { "cuX_SAF", "FUNCTIONS", FUNCTIONS_CUX_SAF },
    { "cuX_ESA", "FUNCTIONS", FUNCTIONS_CUX_ESA },
    { "cuX_RDC", "FUNCTIONS", FUNCTIONS_CUX_RDC },
    { "cuX_SLZ03", "FUNCTIONS", FUNCTIONS_CUX_SLZ03 },
    { NULL, NULL, NULL }
};

static const text_entry GENERAL[] = {
    { 2001, "Identification" },
    { 2002, "Read fault memory" },
    { 2003, "Clear fault memory" },
    { 2004, "Live data" },
    { 2005, "Actuator tests" },
    { 2006, "Coding" },
    { 2007, "Service reset" },
    { 2008, "Configuration values" },
    { 2009, "Read info memory" },
    { 2010, "Clear info memory" },
    { 2011, "Adaptations" },
    { 2012, "Programming information" },
    { 2013, "Service functions" },
    { 0, NULL }
};

ON_LOAD(register_functions) {
    register_tables(TABLES);
    register_texts(GROUP_GENERAL, GENERAL);
}
