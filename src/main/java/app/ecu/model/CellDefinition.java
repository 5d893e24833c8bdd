/*
 * Describes one decoded value inside an ECU response, built from a semicolon-separated definition
 * row whose fields give its address, byte size and offset, data type, unit, limits, gain, bias and
 * base value. Parsing happens once in the constructor. After that, only the display state (value
 * text, display type, scale and X/Y offsets), the attached LookupTable and the list of RangeRow
 * tabs can change. DataRow groups these cells and reads their size, offset, tabs and value to turn
 * a response into ResultItems. It passes each cell to CodingUtils.formatValue for the numeric
 * formatting.
 */
package app.ecu.model;

import app.model.ResDataType;
import app.bits.ByteUtils;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class CellDefinition {
    private final int address;
    private final int length;
    private final String name;
    private final ResDataType dataType;
    private final int decimals;
    private final String extraText;
    private final String unit;
    private final int size;
    private final int offset;
    private final int maxValue;
    private final boolean hasMaxValue;
    private final int precision;
    private final double gain;
    private final double bias;
    private final double baseValue;
    private final int typeCode;
    private final boolean writable;
    private final boolean enabled;
    /**
     * Holds the RangeRow entries added through addTab. DataRow treats a non-empty list as the sign
     * that the formatted number is replaced by translated text.
     */
    private final ArrayList tabs;
    /**
     * Starts as the default LookupTable built from a blank row, so it is never null; setTable
     * replaces it.
     */
    private LookupTable table;
    private final String[] fields;
    private String displayName;
    private String value;
    private DisplayType displayType;
    /**
     * The scale and both offsets stay 0.0 until their setters run. DataRow forwards them to
     * ResultItem.setDisplayRange.
     */
    private double scale;
    private double offsetY;
    private double offsetX;
    
    public CellDefinition(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");
        
        List stringParts = new Regex(";").split(stringRow, 0);
        // drop trailing empty fields
        ListIterator iterator = stringParts.listIterator(stringParts.size());
        while (true) {
            if (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    stringParts = i4.q_2.o0(stringParts, iterator.nextIndex() + 1);
                    break;
                }
            } else {
                // A row with every field empty gives an empty array here, and the first decode
                // below then fails with an index error.
                stringParts = CollectionsKt.emptyList();
                break;
            }
        }
        // At least 17 fields must remain after trimming, because indices 0 to 16 are read. A row
        // whose last fields are empty loses them and fails the same way.
        fields = (String[]) stringParts.toArray(new String[0]);
        // Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so "0x1A" and "26"
        // give the same address.
        address = Integer.decode(fields[0]).intValue();
        length = Integer.decode(fields[1]).intValue();
        name = fields[2];
        dataType = ResDataType.Companion.fromCode(Integer.decode(fields[3]).intValue());
        decimals = Integer.decode(fields[4]).intValue();
        extraText = fields[5];
        unit = fields[6];
        size = Integer.decode(fields[7]).intValue();
        offset = Integer.decode(fields[8]).intValue();
        // An empty field 9 means no limit was given, so maxValue falls back to 255 and hasMaxValue
        // records the absence. For example, "" gives 255/false while "100" gives 100/true.
        maxValue = fields[9].length() > 0 ? Integer.decode(fields[9]).intValue() : 255;
        hasMaxValue = fields[9].length() > 0;
        precision = Integer.decode(fields[10]).intValue();
        // Text that ByteUtils.isNumeric rejects falls back to a gain of 1.0; bias also defaults to
        // 1.0 and baseValue to 0.0.
        gain = ByteUtils.isNumeric(fields[11]) ? Double.parseDouble(fields[11]) : 1.0f;
        bias = ByteUtils.isNumeric(fields[12]) ? Double.parseDouble(fields[12]) : 1.0f;
        baseValue = ByteUtils.isNumeric(fields[13]) ? Double.parseDouble(fields[13]) : 0.0f;
        typeCode = Integer.decode(fields[14]).intValue();
        // Only the exact string "1" sets the flag; "true" or " 1" both give false.
        writable = Intrinsics.areEqual(fields[15], "1");
        enabled = Intrinsics.areEqual(fields[16], "1");
        tabs = new ArrayList<>();
        table = new LookupTable("");
        // The display name comes from the live-data translation group keyed by typeCode, not from
        // the name field.
        displayName = TranslationManager.getTextForGroup(typeCode, TranslationManager.TextGroup.LNG_LIVE_DATA);
        value = "";
        displayType = DisplayType.TEXT;
    }
    
    public final void addTab(RangeRow tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        tabs.add(tab);
    }
    
    public final boolean isWritable() {
        return writable;
    }
    
    public final void setTable(LookupTable lookupTable) {
        Intrinsics.checkNotNullParameter(lookupTable, "<set-?>");
        table = lookupTable;
    }
    public final int getSize() {
        return size;
    }
    public final String getUnit() {
        return unit;
    }
    public final DisplayType getDisplayType() {
        return displayType;
    }
    public final double getBaseValue() {
        return baseValue;
    }
    public final double getBias() {
        return bias;
    }
    public final double getGain() {
        return gain;
    }
    public final int getPrecision() {
        return precision;
    }
    public final double getScale() {
        return scale;
    }
    public final double getOffsetY() {
        return offsetY;
    }
    public final double getOffsetX() {
        return offsetX;
    }
    public final int getAddress() {
        return address;
    }
    public final String getDisplayName() {
        return displayName;
    }
    public final String getValue() {
        return value;
    }
    public final int getOffset() {
        return offset;
    }
    public final int getMaxValue() {
        return maxValue;
    }
    public final int getLength() {
        return length;
    }
    public final String getName() {
        return name;
    }
    public final ArrayList getTabs() {
        return tabs;
    }
    public final LookupTable getTable() {
        return table;
    }
    public final int getDecimals() {
        return decimals;
    }
    public final ResDataType getDataType() {
        return dataType;
    }
    public final boolean hasMaxValue() {
        return hasMaxValue;
    }
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
    public final void setScale(double scale) {
        this.scale = scale;
    }
    public final void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }
    public final void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }
    public final void setDisplayType(DisplayType displayType) {
        Intrinsics.checkNotNullParameter(displayType, "<set-?>");
        this.displayType = displayType;
    }
}
