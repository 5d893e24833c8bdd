/*
 * Keeps a coding backup read from text records as a list of blocks; each block holds FSW entries,
 * and each entry holds PSW options. parseBackupLines builds that tree from lines. restoreData
 * applies saved key bytes to matching blocks, updateBlock writes a chosen option into a block's
 * key, and createBackup writes one line per block. getBackupData turns the tree into translated
 * display groups. restoreData, getBackupData and updateBlock walk the blocks without a null check,
 * so parseBackupLines must run first; hasData reports whether it has.
 */
package app.coding;

import android.util.Log;

import app.bits.ByteUtils;
import app.bits.CodingUtils;
import app.blockfile.Block;
import app.blockfile.BlockList;
import app.blockfile.FswEntry;
import app.blockfile.Group;
import app.blockfile.GroupList;
import app.blockfile.ParsedFile;
import app.blockfile.Position;
import app.blockfile.PositionValue;
import app.blockfile.PswEntry;
import app.translation.TranslationManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LegacyCodingBackup implements CodingBackup {
    private String model;
    private String variant;
    private String version;
    private String description;
    private BlockList blocks;
    /**
     * Set by restoreData and cleared by parseBackupLines.
     */
    private boolean restored;

    public LegacyCodingBackup() {
    }

    /**
     * Records are grouped by their two-character type: "06" starts a block, "12" an FSW entry
     * inside it, "10" a PSW option inside that entry, and "00" carries the header; other types are
     * ignored. Each new record first attaches the pending lower-level items to their parent, and
     * whatever is still open is flushed after the loop.
     */
    public void parseBackupLines(String[] dataLines) {
        this.restored = false;
        this.blocks = new BlockList();
        Block block = null;
        FswEntry fswEntry = null;
        PswEntry pswEntry = null;
        for (String line : dataLines) {
            // the first two characters give the record type
            String eid = line.substring(0, 2);
            boolean hasFswEntry = true;
            boolean hasEntryInfo = pswEntry != null;
            if (fswEntry == null) {
                hasFswEntry = false;
            }
            switch (eid) {
                case "00":
                    String[] t = line.split(";");
                    // Example: a second field "12.CDesc" gives version "12", description "Desc"
                    // (one character after the dot is skipped) and variant "12_Desc".
                    this.description = t[1].substring(t[1].indexOf(".") + 2);
                    this.version = t[1].substring(0, t[1].indexOf("."));
                    this.variant = t[1].replace(".C", "_");
                    break;
                case "10":
                    // With no open FSW entry, the previous option is dropped when the new one
                    // replaces it.
                    if (hasEntryInfo & hasFswEntry)
                        fswEntry.addPswEntry(pswEntry);
                    pswEntry = new PswEntry(line);
                    break;
                case "12":
                    if (hasFswEntry & (block != null) ) {
                        if (pswEntry != null) {
                            fswEntry.addPswEntry(pswEntry);
                            pswEntry = null;
                        }
                        block.addFswEntry(fswEntry);
                    }
                    // An FSW line that comes before any block is skipped; otherwise the new entry
                    // takes the block's offset.
                    if (block != null)
                        fswEntry = new FswEntry(line, block.getOffset());
                    break;
                case "06":
                    if (block != null) {
                        if (fswEntry != null) {
                            if (pswEntry != null) {
                                fswEntry.addPswEntry(pswEntry);
                                pswEntry = null;
                            }
                            block.addFswEntry(fswEntry);
                            fswEntry = null;
                        }
                        this.blocks.add(block);
                    }
                    // The finished block, with its last entry and option attached, is added before
                    // the new block is started.
                    block = new Block(line);
                    break;
            }
        }
        // Flushes the items still open at the end, in the same child-to-parent order used inside
        // the loop.
        if (((pswEntry != null) & (fswEntry != null)) & (block != null))
            fswEntry.addPswEntry(pswEntry);
        if ((fswEntry != null) & (block != null))
            block.addFswEntry(fswEntry);

        if (block != null)
            this.blocks.add(block);
    }

    @Override
    public boolean restoreData(ArrayList<String> backupData) {
        this.restored = true;
        for (String e : backupData) {
            Log.d("SET_BACKUP_DATA_ITEM",e);
            String[] s = e.split(",");
            for (Block b : this.blocks) {
                if (("B 00" + ByteUtils.toHexString(b.getSignature()) + "00").equals(s[0])
                        && ("00" + ByteUtils.toHexByte((byte) b.getKey().length)).equals(s[1])
                        && (s.length - 2) == b.getKey().length) {
                    byte[] n = ByteUtils.hexToBytes(e.substring(16));
                    Log.d("SET_BACKUP_DATA_BLOCK_A",ByteUtils.toHexCommaString(b.getKey()));
                    b.applyKey(n);
                    Log.d("SET_BACKUP_DATA_BLOCK_N",ByteUtils.toHexCommaString(n));
                }
            }
        }
        return true;
    }

    @Override
    public boolean hasData() {
        return this.blocks != null;
    }

    @Override
    public ParsedFile createBackup() {
        ParsedFile file = new ParsedFile();
        // Without parsed blocks, an empty file is returned.
        if (this.blocks == null) return file;
        ArrayList<String> fileContent = new ArrayList<>();

        for (Block a : this.blocks) {
            String head = "B 00" + ByteUtils.toHexString(a.getSignature()) + "00";
            String length = "00" + ByteUtils.toHexByte((byte) a.getKey().length);
            // Each line holds the head, the key length and the key bytes as comma-separated hex,
            // which is the format restoreData matches against.
            fileContent.add(head + "," + length + "," + ByteUtils.toHexCommaString(a.getKey()));
        }
        file.setEntries(fileContent);

        long time = System.currentTimeMillis();
        Timestamp t = new Timestamp(time);
        String dateStart = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(t);
        // The file name uses the variant field taken from the "00" record, not getVariant, which
        // returns an empty string.
        file.setHeader("BAK-MS-" + this.model + "-" + this.variant + "-" + dateStart + ".coding");

        return file;
    }

    public boolean isRestored() {
        return this.restored;
    }

    @Override
    public String getModel() {
        return this.model;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public BlockList getBlocks() {
        return this.blocks;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String getVariant() {
        return "";
    }

    /**
     * Each block becomes a group, each FSW entry a position carrying its selected index, and each
     * PSW option a value; all names pass through translation.
     */
    public GroupList getBackupData() {
        GroupList list = new GroupList();

        for (Block block : this.blocks) {
            Group group = new Group();
            group.setName(TranslationManager.translate(block.getName()));
            for (FswEntry entry : block.getFswEntries()) {
                Position g = new Position();
                g.setTitle(entry.getLabel());
                g.setDescription(TranslationManager.translate(entry.getLabel()));
                g.setIndex(entry.getSelectedIndex());
                for (PswEntry pe : entry.getPswEntries()) {
                    PositionValue pv = new PositionValue();
                    pv.setText(TranslationManager.translate(pe.getName()));
                    g.addValue(pv);
                }
                group.addPosition(g);
            }
            list.addGroup(group);
        }
        return list;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public void updateBlock(String label, int index) {
        for (Block block : this.blocks) {
            for (FswEntry entry : block.getFswEntries()) {
                if (entry.getLabel().equals(label) && entry.getPswEntries().size() > index) {
                    if (entry.getPswEntries().get(index).getKey().length == 1) {
                        block.getKey()[entry.getOffset()] = CodingUtils.insertBits(block.getKey()[entry.getOffset()], entry.getPswEntries().get(index).getKey()[0], entry.getType());
                    } else {
                        int requiredLength = entry.getPswEntries().get(index).getKey().length;
                        if (entry.getType() == -1) {
                            for (int i = 0; i < requiredLength; i++) {
                                block.getKey()[entry.getOffset() + i] = entry.getPswEntries().get(index).getKey()[i];
                            }
                        }
                    }
                }
            }
        }
    }
}
