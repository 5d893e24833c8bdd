/*
 * Represents one ECU parameter row: an id, request bytes given as hex, a lookup key, the offset
 * and length of its data, flags for editing and hiding, and the CellDefinitions added to it. Cells
 * are appended with addCell and then drive three list builders. toDisplayList and toWritableList
 * create placeholder ResultItems showing "-", while parseResponse decodes a raw response through
 * buildValues into filled items. Each ResultItem carries the row id, a per-cell index and
 * dataLength, so an entry can be matched back to this row and cell.
 */
package app.ecu.model;

import app.model.ResultItem;
import app.model.ResultList;
import app.bits.ByteUtils;
import app.bits.CodingUtils;
import app.translation.TranslationManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DataRow {
    private final ArrayList cells;
    private final boolean editable;
    private final boolean hidden;
    private final int divisor;
    private final int dataLength;
    private final int dataOffset;
    private byte[] data;
    private final String key;
    private final int id;
    
    public DataRow(String row) {
        Intrinsics.checkNotNullParameter(row, "row");
        
        // This is only a placeholder; the hex field replaces it a few lines later.
        data = new byte[]{(byte) 0};
        // At least eight fields are needed. Kotlin split with limit 0 keeps trailing empty parts,
        // so a row ending in ";" still yields an empty last field.
        String[] stringParts = StringsKt.split(row, new String[]{";"}, false, 0).toArray(new String[0]);
        id = Integer.decode(stringParts[0]).intValue();
        data = ByteUtils.hexToBytes(stringParts[1]);
        key = stringParts[2];
        dataOffset = Integer.decode(stringParts[3]).intValue();
        dataLength = Integer.decode(stringParts[4]).intValue();
        divisor = Integer.decode(stringParts[5]).intValue();
        editable = Intrinsics.areEqual(stringParts[6], "1");
        hidden = Intrinsics.areEqual(stringParts[7], "1");
        cells = new ArrayList<>();
    }
    
    /**
     * Builds one ResultItem per cell from a raw response. Cells whose bytes would run past the end
     * of the response are left out without using up an index.
     */
    private final ResultList buildValues(byte[] ecuresponse) {
        ResultList list = new ResultList();
        int index =0;
        for (CellDefinition it : (ArrayList<CellDefinition>) this.cells) {
            // only responses starting with 'b' are decoded
            if (ecuresponse.length != 0 && ecuresponse[0] == (byte)'b') {
                // A cell needs size + its offset + the row's dataOffset bytes. With dataOffset 2,
                // offset 3 and size 2, the response must be at least 7 bytes long. Otherwise the
                // cell is dropped and later items take the next indices.
                if (ecuresponse.length < it.getSize() + it.getOffset() + this.dataOffset) {
                    continue; // Skip this iteration
                }
                    byte[] workArray = ecuresponse;
                    String resultvalue = CodingUtils.formatValue(workArray, this.dataOffset, it);
                    boolean exists = !it.getTabs().isEmpty();
                    // For cells with range tabs, the formatted result must be a decimal integer
                    // unless it is "-". That integer is then swapped for its live-data text.
                    if (exists && !Intrinsics.areEqual(resultvalue, "-")) {
                        TranslationManager manager = TranslationManager.INSTANCE;
                        Intrinsics.checkNotNull(resultvalue);
                        resultvalue = manager.getLiveDataText(Integer.parseInt(resultvalue));
                    }
                    // Cells without tabs show their stored value as range text unless it is "-";
                    // cells with tabs show none.
                    String range = !exists && !Intrinsics.areEqual(it.getValue(), "-") ? it.getValue() : "";
                    list.addItem(new ResultItem(this.id, it.getDisplayName(), exists, resultvalue,
                            range, true,index++, this.dataLength));
            } else {
                // An empty response, or one not starting with 'b', gives every cell this
                // placeholder item with no extra text.
                list.addItem(new ResultItem(this.id, it.getDisplayName(), false,
                        "no data available", "", true,index++, this.dataLength));
            }
        }
        return list;
    }
    
    public final void addCell(CellDefinition item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.cells.add(item);
    }
    
    public final boolean isEditable() {
        return editable;
    }
    
    public final byte[] getData() {
        return data;
    }
    
    public final int getId() {
        return this.id;
    }
    
    /**
     * Builds the view shown before any response arrives: one item per cell in insertion order,
     * with value "-" and the same extra-text rule as buildValues. Each item also gets the cell's
     * display type, offsets and scale.
     */
    public final ResultList toDisplayList() {
        ResultList list = new ResultList();
        int index =0;
        for (CellDefinition it : (ArrayList<CellDefinition>) this.cells) {
            boolean _hasExtra = !it.getTabs().isEmpty();
            String extra = _hasExtra ? "" : !Intrinsics.areEqual(it.getValue(), "-") ? it.getValue() : "";
            ResultItem item = new ResultItem(
                    this.id,
                    it.getDisplayName(),
                    "-",
                    extra,
                    true,index++,this.dataLength
            );
            item.setDisplayRange(
                    it.getDisplayType(),
                    it.getOffsetX(),
                    it.getOffsetY(),
                    it.getScale()
            );
            list.addItem(item);
        }
        
        return list;
    }
    public final ResultList toWritableList() {
        ResultList list = new ResultList();
        int index =0;
        for (CellDefinition it : (ArrayList<CellDefinition>) this.cells) {
            // Only writable cells produce items, but each keeps the index its cell has in
            // toDisplayList. For example, cells [read-only, writable, writable] give items with
            // indices 1 and 2.
            if (it.isWritable()) {
                boolean _hasExtra = !it.getTabs().isEmpty();
                String extra = _hasExtra ? "" : !Intrinsics.areEqual(it.getValue(), "-") ? it.getValue() : "";
                ResultItem item = new ResultItem(
                        this.id,
                        it.getDisplayName(),
                        "-",
                        extra,
                        true, index,this.dataLength
                );
                item.setDisplayRange(
                        it.getDisplayType(),
                        it.getOffsetX(),
                        it.getOffsetY(),
                        it.getScale()
                );
                list.addItem(item);
            }
            // the index counts every cell, writable or not
            index++;
        }
        
        return list;
    }
    
    /**
     * Copies the decoded items into a fresh ResultList; a null response is rejected up front.
     */
    public final ResultList parseResponse(byte[] ecuresponse) {
        Intrinsics.checkNotNullParameter(ecuresponse, "ecuresponse");
        
        ResultList list = new ResultList();
        list.addAll(buildValues(ecuresponse));
        return list;
    }
    public final ArrayList getCells() {
        return this.cells;
    }
    public final String getKey() {
        return this.key;
    }
}
