/*
 * One row of a result display: label, text, value and unit strings, an id and index used for
 * ordering, and visibility, width and highlight state. It also carries a DisplayType with a
 * numeric range. Values are kept as strings, and parseValue turns the current value into a number
 * when one is needed.
 */
package app.model;

import app.ecu.model.DisplayType;

public final class ResultItem {
    private boolean isVisible;
    private int width;

    private int index;

    private int id;
    private boolean selected;
    private String label = "";

    private String value = "";

    private String units = "";

    private String text = "";

    /**
     * Chooses how the value is shown; it is set together with the range by setDisplayRange.
     */
    private DisplayType displayType = DisplayType.TEXT;

    private double minValue;

    private double maxValue;

    private double step;

    private boolean isHighlighted;


    /**
     * Puts the text argument into label, sets text to "0" and id to 0; index and width stay 0.
     */
    public ResultItem(String text, String value, String units) {
        id = 0;
        label = text;
        this.text = "0";
        this.value = value;
        this.units = units;
        isHighlighted = false;
        isVisible = false;
    }

    /**
     * @param id
     * @param text
     * @param value
     * @param units
     */
    public ResultItem(int id, String text, String value, String units) {
        // Unlike the three-string form, this one stores text in the text field and clears label.
        this.id = id;
        label = "";
        this.text = text;
        this.value = value;
        this.units = units;
        isHighlighted = false;
        isVisible = false;
    }

    /**
     * Copies only the value string from the other item; label, units and flags stay as they are.
     */
    public final void copyValue(ResultItem value) {
        this.value = value.value;
    }

    /**
     *
     * @param id int,
     * @param text String,
     * @param value String,
     * @param units String,
     * @param isVisible boolean,
     * @param index int,
     * @param width int
     */
    public ResultItem(int id, String text, String value, String units, boolean isVisible, int index, int width) {
        // This and the next constructor store text in label and leave the text field as its empty
        // default.
        this.id = id;
        this.label = text;
        this.value = value;
        this.units = units;
        isHighlighted = false;
        this.isVisible = isVisible;
        this.index = index;
        this.width = width;
    }
    /**
     *
     * @param id int,
     * @param text String,
     * @param selected boolean,
     * @param value String,
     * @param units String,
     * @param isVisible boolean,
     * @param index int,
     * @param width int
     */
    public ResultItem(int id, String text, boolean selected, String value, String units, boolean isVisible, int index, int width) {
        // The only constructor that sets selected; the others leave it false.
        this.id = id;
        this.label = text;
        this.selected = selected;
        this.value = value;
        this.units = units;
        isHighlighted = false;
        this.isVisible = isVisible;
        this.index = index;
        this.width = width;
    }

    public final int getIndex() {
        return index;
    }

    public final String getLabel() {
        return label;
    }

    public final DisplayType getDisplayType() {
        return displayType;
    }

    public final double getMaxValue() {
        return maxValue;
    }

    public final double getMinValue() {
        return minValue;
    }

    public final int getWidth() {
        return width;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    public final String getUnits() {
        return units;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    public final boolean isHighlighted() {
        return isHighlighted;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setHighlighted(boolean value) {
        this.isHighlighted = value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Until this is called, the item is DisplayType.TEXT with minimum, maximum and step all 0.
     */
    public final void setDisplayRange(DisplayType displayType, double minValue, double maxValue, double step) {
        this.displayType = displayType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    public final double parseValue() {
        double valueFloat = 0.0;
        // Commas become dots first, so "12,5" parses as 12.5. Text that is not a number, such as
        // "---", yields 0.0 instead of an exception.
        try {
            Double.parseDouble(value.replace(",", "."));
        } catch (NumberFormatException ex) {
            return valueFloat;
        }
        valueFloat = Double.parseDouble(value.replace(",", "."));
        return valueFloat;
    }
}
