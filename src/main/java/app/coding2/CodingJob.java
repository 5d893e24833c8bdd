/*
 * Builds and edits the coding state of one control unit: a list of CodingGroup objects, each
 * holding its CodingFunction and CodingRecord entries, loaded from four native tables keyed by the
 * process class. One constructor takes a ProcessClass and only sets the description and coding
 * index. The other decodes a backup, takes the process class from it, loads the tables and fills
 * each group's data. getGroups parses the groups lazily; selectParamId records a new choice, reset
 * writes all changed choices into the group bytes, and encodeBackup serialises the groups again
 * through CodingBackupCodec.
 */
package app.coding2;

import android.util.Log;

import app.bits.CodingUtils;
import app.translation.TranslationManager;
import backup.CodingBackupCodec;
import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;
import logging.FileLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CodingJob {
    private final ArrayList groups;
    public String description;
    /**
     * Starts as a Cps over an empty array and is replaced only through setCps.
     */
    private Cps status;
    public String codingIndex;
    /**
     * Set by the ProcessClass constructor or by restoreFromBackup; the accessors that read it
     * throw while it is null.
     */
    private ProcessClass processClassSvkNcd;

    /**
     * Throws if codingIndex was never set, which is the case after the backup constructor unless
     * setCodingIndex is called.
     */
    public final String getCodingIndex() {
        String str = this.codingIndex;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("codingIndex");
        return null;
    }

    public CodingJob(ProcessClass _processClassSvkNcd) {
        Intrinsics.checkNotNullParameter(_processClassSvkNcd, "_processClassSvkNcd");
        this.groups = new ArrayList();
        this.status = new Cps(new byte[0]);
        this.processClassSvkNcd = _processClassSvkNcd;
        this.initFromProcessClass();
    }

    private void initFromProcessClass() {
        ProcessClass processClass;
        processClass = this.processClassSvkNcd;
        if (processClass == null) {
            Intrinsics.throwUninitializedPropertyAccessException("processClassSvkNcd");
            processClass = null;
        }
        // The description is the serial in hex; the coding index is the dotted version.
        this.setDescription(processClass.getSerialHex());
        processClass = this.processClassSvkNcd;
        if (processClass == null) {
            Intrinsics.throwUninitializedPropertyAccessException("processClassSvkNcd");
            processClass = null;
        }
        this.setCodingIndex(processClass.getDottedVersion());
    }

    private void parseCodingTables() {
        ProcessClass processClass;

        processClass = this.processClassSvkNcd;
        if (processClass == null) {
            Intrinsics.throwUninitializedPropertyAccessException("processClassSvkNcd");
            processClass = null;
        }
        String fileKey = processClass.getFileKey();
        // Reads all four tables with the same file key. If any of them comes back null, the
        // existing groups are left untouched.
        String[] groupRows = NativeLibRalleMex.loadTable(fileKey, "GROUPS");
        String[] functionRows = NativeLibRalleMex.loadTable(fileKey, "FUNCTIONS");
        String[] paramRows = NativeLibRalleMex.loadTable(fileKey, "PARAMS");
        String[] valueRows = NativeLibRalleMex.loadTable(fileKey, "PARAMSVALUES");
        if (groupRows != null && functionRows != null && paramRows != null && valueRows != null) {
            // Clears the groups only when all four tables are present, so a failed load keeps the
            // previous parse.
            this.groups.clear();
            for (String groupRow : groupRows) {

                CodingGroup codingGroup = new CodingGroup(groupRow);
                // Every function row is parsed again for every group, and param and value rows
                // likewise, so the cost grows with the product of the table sizes.
                for (String functionRow : functionRows) {

                    CodingFunction codingFunction = new CodingFunction(functionRow);

                    // A function belongs to a group when its field 0 equals the group's field 0.
                    if (Intrinsics.areEqual(codingFunction.getFunctionId(), codingGroup.getGroupId())) {

                        for (String paramRow : paramRows) {

                            CodingRecord codingRecord = new CodingRecord(paramRow);


                            // A param record belongs to a function when its first value equals the
                            // function's field 1, the value returned by getGroupId.
                            if (Intrinsics.areEqual(codingRecord.getFirstValue(), codingFunction.getGroupId())) {

                                for (String valueRow : valueRows) {

                                    ParamValueRow paramValueRow = new ParamValueRow(valueRow);


                                    // Value rows whose first field equals the record's second
                                    // value are added in table order.
                                    if (Intrinsics.areEqual(paramValueRow.getValueId(), codingRecord.getSecondValue())) {

                                        codingRecord.addByte(paramValueRow);
                                    }
                                }
                                // addParam may keep the record as selectedParam instead of adding
                                // it to params; see CodingFunction.
                                codingFunction.addParam(codingRecord);
                            }
                        }
                        // A function is added only to the group whose id it matches. A group is
                        // added even when it has no functions.
                        codingGroup.addFunction(codingFunction);
                    }
                }
                this.groups.add(codingGroup);
            }
        }
    }

    /**
     * Applies pending changes rather than discarding them: every function whose current and new
     * ids differ has its bytes rewritten.
     */
    public final void reset() {
        for (CodingGroup codingGroup : (ArrayList<CodingGroup>) this.groups) {
            if (!((ArrayList) codingGroup.getFunctions()).isEmpty()) {
                for (CodingFunction codingFunction : (ArrayList<CodingFunction>) codingGroup.getFunctions()) {
                    if (codingFunction.isChanged()) {
                        String codingText = TranslationManager.INSTANCE.getCodingText(codingFunction.getDescriptionTextId().intValue());
                        ArrayList params = codingFunction.getParams();
                        int currentParamId = codingFunction.getCurrentParamId();
                        // Old and new parameter names are looked up only for the log line.
                        String oldValueText = TranslationManager.INSTANCE.getCodingText(((CodingRecord) params.get(currentParamId)).getNameTextId().intValue());
                        ArrayList newParams = codingFunction.getParams();
                        int newParamId = codingFunction.getNewParamId();
                        String newValueText = TranslationManager.INSTANCE.getCodingText(((CodingRecord) newParams.get(newParamId)).getNameTextId().intValue());
                        FileLogger.writeRuntime("CODING_APPLY", "Param is changed: " + codingText + " (old: " + oldValueText + ") > (new: " + newValueText + ")");
                        byte currData[];
                        // write the new parameter value into the masked bits of each affected byte
                        for (int coding_byte_index = codingFunction.getStartByte(); coding_byte_index <= codingFunction.getEndByte(); ++coding_byte_index) {
                            codingGroup.setActive(true);
                            currData = codingGroup.getCurrentData();
                            // Byte k of the new record is combined by CodingUtils.insertBits,
                            // using the function's mask, into data[start + k]. With start 2 and
                            // end 3, record bytes 0 and 1 go to data[2] and data[3]. The write
                            // lands directly in the group because getCurrentData returns the
                            // stored array.
                            currData[coding_byte_index] = CodingUtils.insertBits(codingGroup.getCurrentData()[coding_byte_index],
                                    ((Number) ((CodingRecord) codingFunction.getParams().get(codingFunction.getNewParamId())).getBytes().get(coding_byte_index - codingFunction.getStartByte())).byteValue(),
                                    codingFunction.maskByte());

                        }


                    }
                }
            }
        }
    }

    /**
     * Passes the hex code and all groups to CodingBackupCodec; throws if no process class is set.
     */
    public final ArrayList encodeBackup() {
        ProcessClass processClass;
        processClass = this.processClassSvkNcd;
        if (processClass == null) {
            Intrinsics.throwUninitializedPropertyAccessException("processClassSvkNcd");
            processClass = null;
        }
        Log.e("V123", "hex = " + processClass);
        return CodingBackupCodec.INSTANCE.encode(processClass.getHexCode(), this.groups);
    }

    public final Cps getCps() {
        return this.status;
    }

    public final String getDescription() {
        String str = this.description;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
        return null;
    }

    public final ArrayList getGroups() {
        // Parses whenever the list is empty, so a failed or empty load is retried on the next
        // call.
        if (this.groups.isEmpty()) {
            this.parseCodingTables();
        }
        return this.groups;
    }


    /**
     * Searches only groups that are already parsed; it does not call getGroups.
     */
    public final CodingGroup findSignatureGroup() {
        for (CodingGroup codingGroup : (ArrayList<CodingGroup>) this.groups) {
            if (codingGroup.getBlockType() == BlockType.SIGNATURE) {
                Intrinsics.checkNotNull(codingGroup);
                return codingGroup;
            }
        }
        // When no group has type SIGNATURE, returns a new placeholder group of that type without
        // adding it to the list.
        return new CodingGroup("0;0;0;0;SI");
    }

    public CodingJob(ArrayList backupData) {
        Intrinsics.checkNotNullParameter(backupData, "backupData");
        this.groups = new ArrayList();
        this.status = new Cps(new byte[0]);
        // groups starts empty, so the getGroups call inside restoreFromBackup parses the tables
        // using the process class taken from the backup.
        this.restoreFromBackup(backupData);
    }

    public final void restoreFromBackup(ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        BackupBuilder backupBuilder = CodingBackupCodec.INSTANCE.decode(data);
        // Must be set before getGroups, because parsing reads the file key from this process
        // class.
        this.processClassSvkNcd = backupBuilder.getCafdProcessClass();
        for (CodingGroup codingGroup : (ArrayList<CodingGroup>) this.getGroups())
        {
            // Backup rows are keyed by the integer value of a group's identifier bytes.
            BackupBuilder.BackupRow snapshot = (BackupBuilder.BackupRow)backupBuilder.getEntries().get(codingGroup.getCodeLength());
            byte[] bytes = snapshot != null ? snapshot.toBytes() : null;
            // A group missing from the backup gets a single zero byte, which sets sizeMatches to
            // false unless expectedLength is 1.
            codingGroup.setData(bytes != null ? bytes : new byte[]{0});
        }

    }

    public final void setCodingIndex(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.codingIndex = str;
    }

    public final void setCps(Cps cps) {
        Intrinsics.checkNotNullParameter(cps, "<set-?>");
        this.status = cps;
    }

    public final void setDescription(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.description = str;
    }


    /**
     * Compares each function's field 1 (getGroupId) with functionId parsed as an integer and
     * updates only the first match. With no match nothing changes. A non-numeric functionId throws
     * NumberFormatException once any group with functions is reached.
     */
    public final void selectParamId(String functionId, int newId) {
        Intrinsics.checkNotNullParameter(functionId, "functionId");
        for (CodingGroup codingGroup : (ArrayList<CodingGroup>) this.groups) {
            if (!((ArrayList) codingGroup.getFunctions()).isEmpty()) {
                for (CodingFunction codingFunction : (ArrayList<CodingFunction>) codingGroup.getFunctions()) {
                    Integer funcId = codingFunction.getGroupId();
                    int requestedId = Integer.parseInt(functionId);
                    if (funcId != null && funcId == requestedId) {

                        codingFunction.setNewParamId(newId);
                        return;
                    }
                }
            }
        }
    }
}
