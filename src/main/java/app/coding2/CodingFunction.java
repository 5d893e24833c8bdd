/*
 * Parses one semicolon-separated FUNCTIONS row into a byte range, a bit mask and text ids, and
 * holds the parameter records that can occupy that range. CodingJob adds records with addParam.
 * CodingGroup.setData calls applyValue with the masked current bytes to find which record is set,
 * and CodingJob.selectParamId calls setNewParamId to mark a new choice that CodingJob.reset writes
 * back. currentParamId and newParamId are indexes into params, and the function counts as changed
 * whenever they differ.
 */
package app.coding2;

import kotlin.text.Regex;
import app.bits.ByteUtils;
import app.bits.CodingUtils;
import kotlin.collections.CollectionsKt;
import logging.FileLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CodingFunction {

    private final Integer functionId;
    private final Integer groupId;
    private final Integer descriptionTextId;
    private final Integer extraId;
    private final int startByte;
    private final int endByte;
    private final String mask;
    private final String[] rowParts;
    private final ArrayList params;
    /**
     * Holds the last enabled record passed to addParam; until then it is a placeholder parsed from
     * "0;0;0;0".
     */
    private CodingRecord selectedParam;
    /**
     * Both ids start at 0 and applyValue sets them together; only setNewParamId moves newParamId
     * on its own.
     */
    private int currentParamId;
    private int newParamId;

    public final Integer getCommentTextId() {
        return this.extraId;
    }

    public final int getCurrentParamId() {
        return this.currentParamId;
    }

    public final Integer getDescriptionTextId() {
        return this.descriptionTextId;
    }

    public final int getEndByte() {
        return this.endByte;
    }


    public final ArrayList getParams() {
        return this.params;
    }

    public final int getStartByte() {
        return this.startByte;
    }

    public CodingFunction(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");
        Regex bySemi = new Regex(";");
        // Kotlin Regex.split with limit 0 keeps trailing empty strings, so they are cut off below.
        List parts = bySemi.split(stringRow, 0);
        // drop trailing empty fields
        Collection trimmedParts = null;
        if (!parts.isEmpty()) {
            // Walks backwards. After previous() returns the last non-empty field, nextIndex() is
            // that field's index, so "7;3;;" becomes ["7","3"]. An all-empty row leaves the list
            // empty, and parsing field 0 then fails.
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        if (trimmedParts == null) {
            trimmedParts = CollectionsKt.emptyList();
        }
        this.rowParts = (String[]) trimmedParts.toArray(new String[0]);
        String[] start_pos = rowParts;
        // Fields are: 0 function id, 1 group id, 2 and 3 hex start and end byte, 4 mask, 5
        // description text id, 6 comment text id. Fewer than seven fields after trimming throws
        // ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
        Integer function_id = Integer.valueOf(Integer.parseInt(start_pos[0]));
        this.functionId = function_id;
        Integer grp_id = Integer.parseInt(start_pos[1]);
        this.groupId = grp_id;
        Integer data_bytes = Integer.parseInt(start_pos[5]);
        this.descriptionTextId = data_bytes;
        Integer extra_id = Integer.parseInt(start_pos[6]);
        this.extraId = extra_id;
        int start_byte = ByteUtils.hexToInt(start_pos[2]);
        this.startByte = start_byte;
        int end_byte = ByteUtils.hexToInt(start_pos[3]);
        this.endByte = end_byte;
        String bitmask_binary = start_pos[4];
        this.mask = bitmask_binary;
        this.params = new ArrayList();
        this.selectedParam = new CodingRecord("0;0;0;0");
    }

    public final String getMask() {
        return this.mask;
    }

    public final byte maskByte() {
        // Converts the field-4 mask string with CodingUtils.binaryStringToByte; CodingJob.reset
        // passes the result to insertBits.
        return CodingUtils.binaryStringToByte(mask);
    }

    public final int getNewParamId() {
        return this.newParamId;
    }

    public final Integer getFunctionId() {
        return functionId;
    }

    public final void setNewParamId(int newParamId) {
        // Logs the current id next to the new one so the change can be traced.
        FileLogger.writeRuntime("UDS_CODING_NCD_FUNCTION", "SetNewParamID: old value " + currentParamId + " new value " + newParamId);
        this.newParamId = newParamId;

    }

    public final Integer getGroupId() {
        return this.groupId;
    }


    public final boolean isChanged() {
        return !(currentParamId == newParamId);
    }

    /**
     * Scans params in order and takes the index of the first record whose equals accepts the bytes
     * as both the current and the new id, so the function reads as unchanged. If no record
     * matches, both ids keep their previous values.
     */
    public final void applyValue(byte[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Iterator iterator = this.params.iterator();
        CodingRecord codingRecord = null;
        int paramIndex = 0;
        while (iterator.hasNext()) {
            int nextIndex = paramIndex + 1;
            Object next = iterator.next();
            codingRecord = (CodingRecord) next;
            ArrayList currentBytes = codingRecord.getBytes();
            String logTag = "UDS_CODING_NCD_FUNCTION";
            FileLogger.writeRuntime(logTag, "CurrentParamValue: " + currentBytes + ", SetCurrentParamValue: " + ByteUtils.bytesToHex(value) + ".");
            if (codingRecord.equals(value)) {
                FileLogger.writeRuntime(logTag, "CurrentParamID: " + paramIndex);
                int matchedIndex = paramIndex;
                this.currentParamId = matchedIndex;
                this.newParamId = matchedIndex;
                return;
            }
            paramIndex = nextIndex;
        }
    }

    /**
     * An enabled record replaces selectedParam and is left out of params, so params indexes count
     * only records that are not enabled.
     */
    public final void addParam(CodingRecord codingRecord) {
        Intrinsics.checkNotNullParameter(codingRecord, "param");
        if (codingRecord.isEnabled()) {
            this.selectedParam = codingRecord;
        } else {
            this.params.add(codingRecord);
        }
    }
}
