/*
 * Holds a coding backup as a CodingJob, built either from a block file by loadFromSvk or from
 * saved lines by restoreData. Selections go to the job through updateBlock. getBackupData turns
 * its groups, functions and parameters into translated display groups, and createBackup writes the
 * job's encoded lines to a named file. getBackupData and createBackup use the job without checking
 * hasData, so one of the two loaders must run first.
 */
package app.coding;

import android.util.Log;

import app.coding2.BlockFile;
import app.coding2.CodingFunction;
import app.coding2.CodingGroup;
import app.coding2.CodingJob;
import app.coding2.CodingRecord;
import app.blockfile.BlockList;
import app.blockfile.Group;
import app.blockfile.GroupList;
import app.blockfile.ParsedFile;
import app.blockfile.Position;
import app.blockfile.PositionValue;
import app.translation.TranslationManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class SvkCodingBackup implements CodingBackup {
    /**
     * Set by restoreData when it receives at least one line, or directly through setRestored.
     */
    private boolean restored;
    private String model = "";
    private String variant = "";
    private String version = "";
    private String description = "";
    private final BlockList blocks = new BlockList();
    /**
     * Null until loadFromSvk or restoreData creates it.
     */
    private CodingJob codingData;

    /**
     * Does nothing until a job exists.
     */
    public void updateBlock(String id, int index) {
        if (this.hasData())
            this.codingData.selectParamId(id, index);
    }

    public BlockList getBlocks() {
        return this.blocks;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    /**
     * Each group is named from its description text id. Each function becomes a position titled
     * with its group id, with description and unit texts from its ids and the index of its current
     * parameter. Each parameter adds one value named from its text id.
     */
    public GroupList getBackupData() {
        GroupList groupList = new GroupList();
        Iterator groupIterator = this.codingData.getGroups().iterator();

        while (groupIterator.hasNext()) {
            CodingGroup codingGroup = (CodingGroup) groupIterator.next();
            Group group = new Group();
            TranslationManager translator = TranslationManager.INSTANCE;
            group.setName(translator.getCodingText(codingGroup.getDescriptionTextId().intValue()));
            Iterator functionIterator = codingGroup.getFunctions().iterator();
            while (functionIterator.hasNext()) {
                CodingFunction function = (CodingFunction) functionIterator.next();
                Position position = new Position();
                position.setTitle(String.valueOf(function.getGroupId()));
                TranslationManager translator1 = TranslationManager.INSTANCE;
                position.setDescription(translator1.getCodingText(function.getDescriptionTextId().intValue()));
                position.setUnit(translator1.getCodingText(function.getCommentTextId().intValue()));
                position.setIndex(function.getCurrentParamId());
                Iterator paramIterator = function.getParams().iterator();

                while (paramIterator.hasNext()) {
                    CodingRecord record = (CodingRecord) paramIterator.next();
                    PositionValue positionValue = new PositionValue();
                    TranslationManager translator2 = TranslationManager.INSTANCE;
                    positionValue.setText(translator2.getCodingText(record.getNameTextId().intValue()));
                    position.addValue(positionValue);
                }

                group.addPosition(position);
            }

            groupList.addGroup(group);
        }

        return groupList;
    }

    /**
     * An empty list returns false and changes nothing. Otherwise the backup is marked restored and
     * each line is logged. The lines then either merge into the existing job or build a new one,
     * and the result is true.
     */
    public boolean restoreData(ArrayList data) {
        if (data.size() < 1) {
            return false;
        } else {
            this.setRestored(true);
            Iterator lineIterator = data.iterator();

            while (lineIterator.hasNext()) {
                String e = (String) lineIterator.next();
                Log.d("UDS_CODING_BACKUP_READ", e);
            }

            if (this.hasData()) this.codingData.restoreFromBackup(data);
            else this.codingData = new CodingJob(data);

            return true;
        }
    }

    public boolean hasData() {
        return this.codingData != null;
    }

    public ParsedFile createBackup() {
        ParsedFile file = new ParsedFile();
        file.setEntries(this.codingData.encodeBackup());
        long time = System.currentTimeMillis();
        Timestamp t = new Timestamp(time);
        String dateStart = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(t);
        // The file name joins model, variant and the current local time formatted as
        // yyyyMMddHHmmss.
        file.setHeader("BAK-MS-" + this.getModel() + "-" + this.getVariant() + "-" + dateStart + ".coding");
        return file;
    }

    public boolean isRestored() {
        return this.restored;
    }

    public String getModel() {
        return this.model;
    }

    public String getDescription() {
        return this.description;
    }

    public String getVariant() {
        return this.variant;
    }

    public final CodingJob getCodingData() {
        return this.codingData;
    }

    /**
     * Replaces any existing job with one built from the block file's type-5 entry. The variant is
     * the type-6 entry's sign from its sixth character on, passed through D4.g_2.p first with '.'
     * and then with '-' against '_', then lowercased in the default locale. The version takes the
     * job's description, and the description takes its coding index.
     */
    public final void loadFromSvk(BlockFile svk) {
        this.codingData = new CodingJob(svk.findType5Entry());
        String key = svk.findType6Entry().getSign().substring(5);
        String key1 = key;
        key1 = D4.g_2.p(D4.g_2.p(key1, '.', '_', false, 4, null), '-', '_', false, 4, null);
        Locale locale = Locale.getDefault();
        String varient = key1.toLowerCase(locale);
        this.setVariant(varient);
        this.setVersion(this.codingData.getDescription());
        this.setDescription(this.codingData.getCodingIndex());
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }
}
