/*
 * rallemex-helper: the app's native helper library. It holds the version, the selected language,
 * the texts of the seven text groups and the catalogue and per-unit tables that the app reads
 * through de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex.
 */
#ifndef RALLEMEX_HELPER_H
#define RALLEMEX_HELPER_H

/* One text of a group, found by its id. */
typedef struct {
    int id;
    const char *text;
} text_entry;

/* A text found by a key (a mnemonic, an option or model code, a fault code of a unit). */
typedef struct {
    const char *key;
    const char *text;
} keyed_text;

/* A table of string rows, found by its owner (unit, series, model, coding file; "" for global
 * tables) and its name. rows ends with NULL. */
typedef struct {
    const char *owner;
    const char *name;
    const char *const *rows;
} row_table;

/* The text groups, in the order of the native getters that read them. */
enum text_group {
    GROUP_LIVE_DATA,
    GROUP_UNITS,
    GROUP_TROUBLE_CODES,
    GROUP_ACTUATORS,
    GROUP_GENERAL,
    GROUP_CODING,
    GROUP_UTILITIES,
    GROUP_DATE_CODES,
    GROUP_SUPPLIERS,
    GROUP_COUNT
};

extern const text_entry *const TEXT_GROUPS[GROUP_COUNT];
extern const keyed_text MNEMONICS[];
extern const keyed_text OPTION_TEXTS[];
extern const keyed_text MODEL_CODE_TEXTS[];
extern const keyed_text FAULT_TEXTS[];
extern const text_entry STATUS_BIT_TEXTS[];
extern const row_table TABLES[];

#endif
