/*
 * JNI side of rallemex-helper: each private native method of NativeLibRalleMex looks its answer
 * up in the data of data.c.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include "helper.h"

#define FN(name) Java_de_lorbetor_libwgsoftnativemotoscan_NativeLibRalleMex_##name

static const char VERSION[] = "1.0.0";
static char language[16] = "en";

#define MAX_LISTS 64

static const text_entry *text_lists[GROUP_COUNT][MAX_LISTS];
static const text_entry *status_lists[MAX_LISTS];
static const keyed_text *keyed_lists[KEYED_COUNT][MAX_LISTS];
static const row_table *table_lists[MAX_LISTS];

static void add(const void **lists, const void *list) {
    int i;
    for (i = 0; i < MAX_LISTS - 1; i++) {
        if (lists[i] == NULL) {
            lists[i] = list;
            return;
        }
    }
}

void register_texts(enum text_group group, const text_entry *texts) { add((const void **) text_lists[group], texts); }
void register_status_texts(const text_entry *texts) { add((const void **) status_lists, texts); }
void register_keyed(enum keyed_kind kind, const keyed_text *texts) { add((const void **) keyed_lists[kind], texts); }
void register_tables(const row_table *tables) { add((const void **) table_lists, tables); }

static const char *in_texts(const text_entry *const *lists, int id) {
    const text_entry *e;
    for (; *lists != NULL; lists++) {
        for (e = *lists; e->text != NULL; e++) {
            if (e->id == id) return e->text;
        }
    }
    return NULL;
}

static const char *group_text(enum text_group group, int id) {
    return in_texts(text_lists[group], id);
}

static const char *keyed(enum keyed_kind kind, const char *key) {
    const keyed_text *const *lists;
    const keyed_text *k;
    for (lists = keyed_lists[kind]; *lists != NULL; lists++) {
        for (k = *lists; k->key != NULL; k++) {
            if (strcmp(k->key, key) == 0) return k->text;
        }
    }
    return NULL;
}

static const row_table *find_table(const char *owner, const char *name) {
    const row_table *const *lists;
    const row_table *t;
    for (lists = table_lists; *lists != NULL; lists++) {
        for (t = *lists; t->name != NULL; t++) {
            if (strcmp(t->owner, owner) == 0 && strcmp(t->name, name) == 0) return t;
        }
    }
    return NULL;
}

static jstring str(JNIEnv *env, const char *text) {
    return (*env)->NewStringUTF(env, text);
}

/* The text of an id, or "#id" when the group has none, so a missing text still shows. */
static jstring text_or_id(JNIEnv *env, enum text_group group, int id) {
    char buf[24];
    const char *text = group_text(group, id);
    if (text != NULL) return str(env, text);
    snprintf(buf, sizeof buf, "#%d", id);
    return str(env, buf);
}

static jobjectArray rows(JNIEnv *env, const row_table *table) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    int count = 0, i;
    jobjectArray result;
    if (table != NULL) {
        while (table->rows[count] != NULL) count++;
    }
    result = (*env)->NewObjectArray(env, count, string_class, NULL);
    for (i = 0; i < count; i++) {
        jstring row = str(env, table->rows[i]);
        (*env)->SetObjectArrayElement(env, result, i, row);
        (*env)->DeleteLocalRef(env, row);
    }
    return result;
}

/* Looks up owner/name given as Java strings. */
static jobjectArray table_rows(JNIEnv *env, jstring owner, const char *name_c, jstring name) {
    const char *o = owner != NULL ? (*env)->GetStringUTFChars(env, owner, NULL) : NULL;
    const char *n = name != NULL ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
    const row_table *table = find_table(o != NULL ? o : "", n != NULL ? n : name_c);
    if (o != NULL) (*env)->ReleaseStringUTFChars(env, owner, o);
    if (n != NULL) (*env)->ReleaseStringUTFChars(env, name, n);
    return rows(env, table);
}

static jstring keyed_or_key(JNIEnv *env, enum keyed_kind kind, jstring key) {
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *text = keyed(kind, k);
    jstring result = str(env, text != NULL ? text : k);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return result;
}

/* getVersion */
JNIEXPORT jstring JNICALL FN(c)(JNIEnv *env, jobject self) {
    return str(env, VERSION);
}

/* getParam: the display text of a mnemonic; an unknown mnemonic is returned as it is. */
JNIEXPORT jstring JNICALL FN(d)(JNIEnv *env, jobject self, jstring param, jint index) {
    return keyed_or_key(env, KEYED_MNEMONICS, param);
}

/* getDtcText: the text of a unit's fault code, keyed "unit:code". */
JNIEXPORT jstring JNICALL FN(e)(JNIEnv *env, jobject self, jstring ecu, jstring dtc, jint index) {
    const char *u = (*env)->GetStringUTFChars(env, ecu, NULL);
    const char *c = (*env)->GetStringUTFChars(env, dtc, NULL);
    char key[128];
    const char *text;
    snprintf(key, sizeof key, "%s:%s", u, c);
    text = keyed(KEYED_FAULTS, key);
    (*env)->ReleaseStringUTFChars(env, ecu, u);
    (*env)->ReleaseStringUTFChars(env, dtc, c);
    return str(env, text != NULL ? text : "Unknown fault code");
}

/* getStatusText: the text of one status bit of a fault code. */
JNIEXPORT jstring JNICALL FN(g)(JNIEnv *env, jobject self, jint code, jint index) {
    const char *text = in_texts(status_lists, code);
    return str(env, text != NULL ? text : "");
}

JNIEXPORT jstring JNICALL FN(f)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_DATE_CODES, id); }
JNIEXPORT jstring JNICALL FN(h)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_SUPPLIERS, id); }
JNIEXPORT jstring JNICALL FN(q)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_TROUBLE_CODES, id); }
JNIEXPORT jstring JNICALL FN(r)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_UNITS, id); }
JNIEXPORT jstring JNICALL FN(s)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_LIVE_DATA, id); }
JNIEXPORT jstring JNICALL FN(t)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_UTILITIES, id); }
JNIEXPORT jstring JNICALL FN(u)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_CODING, id); }
JNIEXPORT jstring JNICALL FN(v)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_ACTUATORS, id); }
JNIEXPORT jstring JNICALL FN(y)(JNIEnv *env, jobject self, jint id) { return text_or_id(env, GROUP_GENERAL, id); }

/* lookupCode: the text of an option code; lookupCodeText: the text of a model code. */
JNIEXPORT jstring JNICALL FN(i)(JNIEnv *env, jobject self, jstring code, jint index) {
    return keyed_or_key(env, KEYED_OPTIONS, code);
}

JNIEXPORT jstring JNICALL FN(ii)(JNIEnv *env, jobject self, jstring code, jint index) {
    return keyed_or_key(env, KEYED_MODEL_CODES, code);
}

/* getPairs: a table of a control unit. */
JNIEXPORT jobjectArray JNICALL FN(j)(JNIEnv *env, jobject self, jstring unit, jstring table) {
    return table_rows(env, unit, NULL, table);
}

/* getTable: a global table. */
JNIEXPORT jobjectArray JNICALL FN(k)(JNIEnv *env, jobject self, jstring table) {
    return table_rows(env, NULL, NULL, table);
}

/* getTableNames: the series. */
JNIEXPORT jobjectArray JNICALL FN(m)(JNIEnv *env, jobject self) {
    return rows(env, find_table("", "SERIES"));
}

/* getEcuParams: the coding table of a unit address and status. */
JNIEXPORT jobjectArray JNICALL FN(l)(JNIEnv *env, jobject self, jstring key) {
    return table_rows(env, key, "CODING", NULL);
}

/* getModelInfo: the module groups of a model. */
JNIEXPORT jobjectArray JNICALL FN(o)(JNIEnv *env, jobject self, jstring model) {
    return table_rows(env, model, "MODULES", NULL);
}

/* getSerieInfo: the models of a series. */
JNIEXPORT jobjectArray JNICALL FN(n)(JNIEnv *env, jobject self, jstring serie) {
    return table_rows(env, serie, "MODELS", NULL);
}

/* loadTable: a table of a coding file. */
JNIEXPORT jobjectArray JNICALL FN(x)(JNIEnv *env, jobject self, jstring file, jstring table) {
    return table_rows(env, file, NULL, table);
}

/* setLanguage */
JNIEXPORT void JNICALL FN(w)(JNIEnv *env, jobject self, jstring lang) {
    const char *l = (*env)->GetStringUTFChars(env, lang, NULL);
    strncpy(language, l, sizeof language - 1);
    (*env)->ReleaseStringUTFChars(env, lang, l);
}

/* formatLong, formatLongAlt: decimal and hexadecimal. */
JNIEXPORT jstring JNICALL FN(aa)(JNIEnv *env, jobject self, jlong value) {
    char buf[32];
    snprintf(buf, sizeof buf, "%lld", (long long) value);
    return str(env, buf);
}

JNIEXPORT jstring JNICALL FN(bb)(JNIEnv *env, jobject self, jlong value) {
    char buf[32];
    snprintf(buf, sizeof buf, "0x%llX", (unsigned long long) value);
    return str(env, buf);
}
