/*
 * Gives static access to the rallemex-helper native library. The library is loaded once when the
 * class initializes, and the single instance is created after that. Each descriptive static
 * wrapper calls one private native method on that instance, first rejecting null String arguments
 * through Kotlin's Intrinsics where it checks them, and returns the native result unchanged. A
 * second set of short-named static methods forwards to the descriptive wrappers, so both names
 * reach the same native call with arguments in the same positions.
 */
package de.lorbetor.libwgsoftnativemotoscan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static wrappers around the native rallemex-helper library.
 */
public final class NativeLibRalleMex {

    /**
     * These are bound to the rallemex-helper library by their JNI names and signatures. Renaming a
     * method or changing its parameters breaks the binding with UnsatisfiedLinkError on the first
     * call.
     */
    private final native String c();
    private final native String d(String param, int paramId);
    private final native String e(String ecu, String dtc, int index);
    private final native String f(int status);
    private final native String g(int groupCode, int statusCode);
    private final native String h(int errorCode);
    private final native String i(String codeTable, int code);
    private final native String ii(String codeTable, int code);
    private final native String[] j(String tableName, String key);
    private final native String[] k(String tableName);
    private final native String[] m();
    private final native String aa(long value);
    private final native String bb(long value);
    private final native String[] l(String ecu);
    private final native String[] o(String model);
    private final native String q(int errorCode);
    private final native String r(int unitCode);
    private final native String s(int statusCode);
    private final native String t(int groupCode);
    private final native String u(int typeCode);
    private final native String v(int modeCode);
    private final native void w(String lang);
    private final native String[] x(String fileBase, String tableName);
    private final native String y(int labelCode);
    private final native String[] n(String serie);

    private NativeLibRalleMex() {
    }

    static {
        // Static initializers run in textual order, so this executes before instance is assigned.
        // If the library can't be loaded, UnsatisfiedLinkError is thrown and the class fails to
        // initialize, after which every use of the class throws NoClassDefFoundError.
        System.loadLibrary("rallemex-helper");
    }

    public static final String getVersion() {
        return instance.c();
    }

    public static final String getParam(String param, int id) {
        // A null param throws here, with the parameter name in the message, before the native side
        // is reached.
        Intrinsics.checkNotNullParameter(param, "param");
        return instance.d(param, id);
    }

    public static final String getDtcText(String ecu, String dtc, int id) {
        Intrinsics.checkNotNullParameter(ecu, "ecu");
        Intrinsics.checkNotNullParameter(dtc, "dtc");
        return instance.e(ecu, dtc, id);
    }

    public static final String getStatus(int id) {
        return instance.f(id);
    }

    public static final String getStatusText(int groupCode, int entryCode) {
        return instance.g(groupCode, entryCode);
    }

    public static final String getErrorDesc(int entryCode) {
        return instance.h(entryCode);
    }

    public static final String lookupCode(String code, int id) {
        Intrinsics.checkNotNullParameter(code, "code");
        return instance.i(code, id);
    }

    public static final String lookupCodeText(String code, int id) {
        Intrinsics.checkNotNullParameter(code, "code");
        return instance.ii(code, id);
    }

    /**
     * Unlike the other String wrappers, the index and key arguments aren't checked, so nulls are
     * handed to native j as they are.
     */
    public static final String[] getPairs(String index, String key) {
        return instance.j(index, key);
    }

    public static final String[] getTable(String table) {
        Intrinsics.checkNotNullParameter(table, "table");
        return instance.k(table);
    }

    public static final String[] getTableNames() {
        return instance.m();
    }

    /**
     * formatLong and formatLongAlt take the same long but reach different native methods, aa and
     * bb.
     */
    public static final String formatLong(long value) {
        return instance.aa(value);
    }

    public static final String formatLongAlt(long value) {
        return instance.bb(value);
    }

    public static final String[] getEcuParams(String ecu) {
        Intrinsics.checkNotNullParameter(ecu, "ecu");
        return instance.l(ecu);
    }

    public static final String[] getModelInfo(String model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return instance.o(model);
    }

    public static final String getErrorText(int code) {
        return instance.q(code);
    }

    public static final String getUnitName(int code) {
        return instance.r(code);
    }

    public static final String getStatusName(int code) {
        return instance.s(code);
    }

    public static final String getGroupName(int code) {
        return instance.t(code);
    }

    public static final String getTypeName(int code) {
        return instance.u(code);
    }

    public static final String getModeName(int code) {
        return instance.v(code);
    }

    /**
     * Returns nothing; the language string is only handed to native w.
     */
    public static final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        instance.w(language);
    }

    /**
     * Both arguments are checked in order, so with both null the error names filename.
     */
    public static final String[] loadTable(String filename, String table) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(table, "table");
        return instance.x(filename, table);
    }

    public static final String getLabelName(int code) {
        return instance.y(code);
    }

    public static final String[] getSerieInfo(String serie) {
        Intrinsics.checkNotNullParameter(serie, "serie");
        return instance.n(serie);
    }

    // The names the callers use for the wrappers above.

    /** The series. */
    public static final String[] C() {
        // Returns the native m() result through getTableNames.
        return getTableNames();
    }

    /** The models of a series. */
    public static final String[] y(String seriesId) {
        return getSerieInfo(seriesId);
    }

    /** The module groups of a model. */
    public static final String[] m(String modelId) {
        // These short names share names with private native methods but take other parameter
        // lists, so Java resolves them as separate overloads; m(String) forwards to getModelInfo
        // and then native o, not to native m().
        return getModelInfo(modelId);
    }

    /** A table of a control unit. */
    public static final String[] n(String cu, String table) {
        // Arguments pass through getPairs to native j in the same order and with no null checks.
        return getPairs(cu, table);
    }

    /** A table of a coding file. */
    public static final String[] i(String fileKey, String table) {
        // Forwards to loadTable, so a null fileKey or table throws before native x is called.
        return loadTable(fileKey, table);
    }

    /** A global table. */
    public static final String[] p(String name) {
        return getTable(name);
    }

    /** The coding table of a unit address and status. */
    public static final String[] j(String key) {
        // Goes through getEcuParams to native l, which receives key as its ecu argument.
        return getEcuParams(key);
    }

    public static final String q(String cu, String dtc, int language) {
        // The third argument, whatever callers call it, arrives at native e as its int index.
        return getDtcText(cu, dtc, language);
    }

    public static final String r(int code, int language) {
        // code becomes the group code and language the second int of native g.
        return getStatusText(code, language);
    }

    public static final String A(String text, int language) {
        // A and B take the same arguments but reach different natives, i and ii; both throw on a
        // null text.
        return lookupCode(text, language);
    }

    public static final String B(String text, int language) {
        return lookupCodeText(text, language);
    }

    public static final String z(String param, int index) {
        return getParam(param, index);
    }

    public static final String D(int id) {
        return getStatusName(id);
    }

    public static final String E(int id) {
        return getUnitName(id);
    }

    public static final String F(int id) {
        return getErrorText(id);
    }

    public static final String G(int id) {
        return getModeName(id);
    }

    public static final String H(int id) {
        return getLabelName(id);
    }

    public static final String I(int id) {
        return getTypeName(id);
    }

    public static final String J(int id) {
        return getGroupName(id);
    }

    public static final String w(int id) {
        // Not the same as the native w(String): this overload takes an int and ends at native f.
        return getStatus(id);
    }

    public static final String x(int code) {
        return getErrorDesc(code);
    }

    public static final void K(String language) {
        setLanguage(language);
    }

    /** Singleton instance. */
    public static final NativeLibRalleMex instance = new NativeLibRalleMex();
}
