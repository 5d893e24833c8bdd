/*
 * The data of rallemex-helper in its plainest form: English texts and a small catalogue.
 */
#include <stddef.h>
#include "helper.h"

#define END { 0, NULL }

static const text_entry LIVE_DATA[] = { END };
static const text_entry UNITS[] = { END };
static const text_entry TROUBLE_CODES[] = { END };
static const text_entry ACTUATORS[] = { END };
static const text_entry GENERAL[] = { END };
static const text_entry CODING[] = { END };
static const text_entry UTILITIES[] = { END };
static const text_entry DATE_CODES[] = { END };
static const text_entry SUPPLIERS[] = { END };

const text_entry *const TEXT_GROUPS[GROUP_COUNT] = {
    LIVE_DATA, UNITS, TROUBLE_CODES, ACTUATORS, GENERAL, CODING, UTILITIES, DATE_CODES, SUPPLIERS
};

const keyed_text MNEMONICS[] = { { NULL, NULL } };
const keyed_text OPTION_TEXTS[] = { { NULL, NULL } };
const keyed_text MODEL_CODE_TEXTS[] = { { NULL, NULL } };
const keyed_text FAULT_TEXTS[] = { { NULL, NULL } };
const text_entry STATUS_BIT_TEXTS[] = { END };

const row_table TABLES[] = { { NULL, NULL, NULL } };
