/*
 * Parses one GROUPS row into an identifier, an expected data length, a text id and a block type,
 * and holds the CodingFunction objects whose bit fields live in this group's data. setData stores
 * the group's current bytes; for each function it then cuts out the masked byte range and lets the
 * function find the matching parameter. CodingJob.reset later edits that same currentData array in
 * place, and getConcatenatedData returns the identifier followed by that data.
 */
package app.coding2;

import kotlin.text.Regex;
import D4.g_2;
import app.bits.ByteUtils;
import app.bits.CodingUtils;
import app.translation.TranslationManager;
import kotlin.collections.CollectionsKt;
import logging.FileLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class CodingGroup {
    private final String[] rowParts;
    private final byte[] groupCode;
    private final int expectedLength;
    private final BlockType blockType;
    private final Integer valueHint;
    private final ArrayList functions;
    /**
     * Set by setData: true when the stored data has exactly expectedLength bytes.
     */
    private boolean sizeMatches;
    /**
     * Holds the first non-empty data given to setData; later calls leave it unchanged.
     */
    private byte[] originalData;
    private byte[] currentData;
    private final Integer groupId;
    /**
     * Set to true by CodingJob.reset when it writes into this group's data.
     */
    private boolean active;

    public CodingGroup(String stringRow) {
        Intrinsics.checkNotNullParameter(stringRow, "stringRow");

        Regex bySemi = new Regex(";");
        // Trims trailing empty fields the same way as the other row parsers. A row needs five
        // fields after trimming, or the indexing below throws.
        List parts = bySemi.split(stringRow, 0);
        // drop trailing empty fields
        Collection trimmedParts = null;
        if (!parts.isEmpty()) {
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
        String[] grp_id = this.rowParts;
        // Fields are: 0 group id, 1 identifier as hex bytes, 2 hex expected length, 3 optional
        // text id, 4 block type code.
        Integer group_id = Integer.parseInt(grp_id[0]);
        this.groupId = group_id;
        byte[] group_byte = ByteUtils.hexStringToByteArray(grp_id[1]);
        Intrinsics.checkNotNullExpressionValue(group_byte, "hexStringToByteArray(...)");
        this.groupCode = group_byte;
        int expected_length = ByteUtils.hexToInt(grp_id[2]);
        this.expectedLength = expected_length;
        // Field 3 is parsed as an integer unless g_2.k returns true for it, in which case the hint
        // is 0.
        Integer val_hint = !g_2.k(grp_id[3]) ? Integer.parseInt(grp_id[3]) : 0;
        this.valueHint = val_hint;

        this.functions = new ArrayList();
        // unknown type codes fall back to DATA
        BlockType blockType;
        switch (grp_id[4]) {
            case "DA":
                blockType = BlockType.DATA;
                break;
            case "TL":
                blockType = BlockType.TL_ID;
                break;
            case "CA":
                blockType = BlockType.CAF_ID;
                break;
            case "SI":
                blockType = BlockType.SIGNATURE;
                break;

            default:
                blockType = BlockType.DATA;
                break;
        }
        this.blockType = blockType;
        // Starts with empty arrays rather than null, so setData's length check and maskRange work
        // before any data arrives.
        this.currentData = new byte[0];
        this.sizeMatches = true;
        this.originalData = new byte[0];
    }


    public final void addFunction(CodingFunction codingFunction) {
        Intrinsics.checkNotNullParameter(codingFunction, "function");
        this.functions.add(codingFunction);
    }

    public final byte[] getIdentifier() {
        return this.groupCode;
    }

    public final int getCodeLength() {
        // Reads the identifier bytes as one integer via ByteUtils.bigIntegerToInt.
        // CodingJob.restoreFromBackup uses this value as the key into the backup entries.
        return ByteUtils.bigIntegerToInt(this.groupCode);
    }

    public final byte[] getCurrentData() {
        return this.currentData;
    }

    public final BlockType getBlockType() {
        return this.blockType;
    }

    public final Integer getDescriptionTextId() {
        return this.valueHint;
    }

    public final Integer getGroupId() {
        return this.groupId;
    }

    public final ArrayList getFunctions() {
        return this.functions;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }


    /**
     * Keeps the caller's array itself, so later writes by CodingJob.reset show through
     * getCurrentData and getConcatenatedData.
     */
    public final void setData(byte[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.currentData = value;
        // Replaces originalData only while it is empty, so the first non-empty data is the one
        // kept.
        if (this.originalData.length == 0) {
            this.originalData = value;
        }

        byte[] valueData = value;
        this.sizeMatches = (valueData.length == this.expectedLength);
        // With no functions there is nothing to decode, so only a log line is written.
        if (true==this.functions.isEmpty()) {
            FileLogger.writeRuntime("CODING_PARSING", "No functions available - !!!");
            return;
        }

        FileLogger.writeRuntime("CODING_PARSING", "Functions count = " + this.functions.size());
        // Each function sees only its own masked bytes; applyValue then updates its current and
        // new param ids.
        for (CodingFunction function : (ArrayList<CodingFunction>) this.functions) {
            byte[] maskedByte= maskRange(function.getStartByte(), function.getEndByte(), function.getMask());
            String dataMasked = ByteUtils.bytesToHex(maskedByte);
            int startByte = function.getStartByte();
            int endByte = function.getEndByte();
            String mask = function.getMask();
            Number id = function.getDescriptionTextId();
            Intrinsics.checkNotNullExpressionValue (id, "<get-descriptionTextId>(...)");
            FileLogger.writeRuntime("CODING_PARSING", "StartByte=" + startByte + " EndByte=" + endByte + " Mask=" + mask + " -> " + TranslationManager.INSTANCE.getCodingText(id.intValue()));
            FileLogger.writeRuntime("CODING_PARSING", "DataMasked=" + dataMasked);
            function.applyValue(maskedByte);

        }
    }


    public final byte[] getConcatenatedData() {
        byte[] concatTwoByteArrays = ByteUtils.concatTwoByteArrays(this.groupCode, this.currentData);
        Intrinsics.checkNotNullExpressionValue(concatTwoByteArrays, "concatTwoByteArrays(...)");
        return concatTwoByteArrays;
    }

    private byte[] maskRange(int n_start, int n_end, String s_mask) {
        // Produces one output byte per position from start to end inclusive. Start 2 and end 3
        // give two bytes, taken from currentData[2] and currentData[3].
        byte[] by_masked = new byte[n_end - n_start + 1];
        // If currentData has no byte at n_end, no bits are extracted and all-zero bytes are
        // returned.
        if (this.currentData.length > n_end) {
            for (int index = n_start; index <= n_end; index++) {
                // Reduces each byte to the bits selected by the mask, via CodingUtils.extractBits.
                by_masked[index - n_start] = CodingUtils.extractBits(this.currentData[index], s_mask);
            }
        }
        return by_masked;
    }

}
