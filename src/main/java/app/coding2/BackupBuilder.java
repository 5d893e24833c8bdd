/*
 * Collects decoded backup bytes as an ordered map from an integer group key to a BackupRow of
 * position-to-byte entries, together with the process class the backup belongs to. Callers fill it
 * through putValue, then read the rows with getEntries and turn each row into a byte array with
 * toBytes.
 */
package app.coding2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BackupBuilder {
    /**
     * LinkedHashMap keeps group keys in the order they were first inserted.
     */
    private final Map entries = new LinkedHashMap();

    public ProcessClass cafdProcessClass;

    /**
     * Creates a row on the first value seen for a group. A repeated position overwrites its byte
     * but keeps its original slot in the row's order.
     */
    public final void putValue(int groupKey, int position, byte value) {
        BackupRow row = (BackupRow) this.entries.get(groupKey);
        if (row != null) {
            Integer positionKey = position;
            Byte boxedValue = value;
            row.getValues().put(positionKey, boxedValue);
        } else {
            BackupRow newRow = new BackupRow();
            Integer positionKey = position;
            Byte boxedValue = value;
            newRow.getValues().put(positionKey, boxedValue);
            Integer groupKeyObj = groupKey;
            this.entries.put(groupKeyObj, newRow);
        }
    }

    /**
     * Throws if setCafdProcessClass has not been called.
     */
    public final ProcessClass getCafdProcessClass() {
        ProcessClass processClass = this.cafdProcessClass;
        if (processClass != null) {
            return processClass;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cafdProcessClass");
        return null;
    }

    public final Map getEntries() {
        return this.entries;
    }

    public final void setCafdProcessClass(ProcessClass processClass) {
        Intrinsics.checkNotNullParameter(processClass, "<set-?>");
        this.cafdProcessClass = processClass;
    }

    public final class BackupRow {
        private Map values = new LinkedHashMap();

        public final byte[] toBytes() {
            // Bytes come out in the order their positions were first put, not sorted by position.
            // Putting position 2 and then position 0 gives [byte at 2, byte at 0].
            return CollectionsKt.toByteArray(this.values.values());
        }

        public final Map getValues() {
            return this.values;
        }

    }
}
