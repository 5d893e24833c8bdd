/*
 * Describes one titled item with an index, two descriptive strings and an ordered list of
 * PositionValue objects added through addValue.
 */
package app.blockfile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Position {
    private String title = "";
    private String unit = "";
    private String unitName = "";
    /**
     * Stays 0 until setIndex is called.
     */
    private int index;
    private ArrayList values = new ArrayList();

    public void addValue(PositionValue strObj) {
        Intrinsics.checkNotNullParameter(strObj, "value");
        this.values.add(strObj);
    }

    public int getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the field written by setUnit, not the one written by setDescription.
     */
    public String getUnit() {
        return this.unitName;
    }

    /**
     * Returns the field written by setDescription; the field names and the accessor names do not
     * line up, so go by the accessors.
     */
    public String getDescription() {
        return this.unit;
    }

    public ArrayList<PositionValue> getValues() {
        return this.values;
    }

    public void setIndex(int setterVar) {
        this.index = setterVar;
    }

    public void setTitle(String setterVar) {
        Intrinsics.checkNotNullParameter(setterVar, "<set-?>");
        this.title = setterVar;
    }

    public void setUnit(String setterVar) {
        Intrinsics.checkNotNullParameter(setterVar, "<set-?>");
        this.unitName = setterVar;
    }

    public void setDescription(String setterVar) {
        Intrinsics.checkNotNullParameter(setterVar, "<set-?>");
        this.unit = setterVar;
    }
}
