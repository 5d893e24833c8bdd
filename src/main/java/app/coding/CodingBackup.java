/*
 * Common contract for a coding backup: load or restore its data, change a selected value by name
 * and index, present it as display groups, and write it to a backup file.
 */
package app.coding;

import app.blockfile.BlockList;
import app.blockfile.GroupList;
import app.blockfile.ParsedFile;

import java.util.ArrayList;

public interface CodingBackup {

    String getVersion();

    String getModel();
    String getVariant();
    String getDescription();

    boolean hasData();
    boolean isRestored();
    boolean restoreData(ArrayList<String> list);

    void updateBlock(String name, int index);

    BlockList getBlocks();

    GroupList getBackupData();
    ParsedFile createBackup();
}
