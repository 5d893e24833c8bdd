/*
 * Wraps one text value that starts empty and can be replaced only with a non-null string.
 */
package app.blockfile;

import kotlin.jvm.internal.Intrinsics;

public final class PositionValue {
    private String text = "";

    public String getText() {
        return this.text;
    }

    public void setText(String setterVar) {
        Intrinsics.checkNotNullParameter(setterVar, "<set-?>");
        this.text = setterVar;
    }
}
