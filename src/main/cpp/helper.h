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

/* The kinds of keyed texts. */
enum keyed_kind {
    KEYED_MNEMONICS,
    KEYED_OPTIONS,
    KEYED_MODEL_CODES,
    KEYED_FAULTS,
    KEYED_COUNT
};

/*
 * Each data file registers its lists when the library loads (a constructor function), so the
 * data of the catalogue and of each control unit stands in a file of its own. Each list ends with
 * an entry whose text, key or name is NULL.
 */
void register_texts(enum text_group group, const text_entry *texts);
void register_status_texts(const text_entry *texts);
void register_keyed(enum keyed_kind kind, const keyed_text *texts);
void register_tables(const row_table *tables);

#define ON_LOAD(name) static void name(void) __attribute__((constructor)); static void name(void)

#endif
