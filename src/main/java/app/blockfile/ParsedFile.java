/*
 * Holds a header string and an untyped list of entries, both starting empty and replaceable only
 * with non-null values.
 */
package app.blockfile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedFile {
    private String header = "";
    private ArrayList entries = new ArrayList();

    public String getHeader() {
        return header;
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void setHeader(String setter_var) {
        Intrinsics.checkNotNullParameter(setter_var, "<set-?>");
        header = setter_var;
    }

    /**
     * Replaces the list reference rather than copying its contents.
     */
    public void setEntries(ArrayList setter_var) {
        Intrinsics.checkNotNullParameter(setter_var, "<set-?>");
        entries = setter_var;
    }
}
