package app.coding;

import static org.junit.Assert.assertEquals;

import app.blockfile.Block;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A KWP coding definition read from its records, restored from a backup line, edited and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegacyCodingBackupTest {

    private static final String[] DEFINITION = {
            "00;123.C45 ABC",
            "06;LIGHT;0000ABCD;100;T",
            "12;DAYLIGHT;c;101;1;x;m;0F;e",
            "10;OFF;03",
            "10;ON;05",
    };

    @Test
    public void backupLineSelectsChoiceAndEditIsSaved() {
        LegacyCodingBackup backup = new LegacyCodingBackup();
        backup.parseBackupLines(DEFINITION);
        Block block = backup.getBlocks().get(0);
        // The unit's coding as read: byte 1 of the block (0x101 - 0x100) under mask 0F is 3.
        block.applyKey(new byte[]{0x11, 0x13, 0x45});
        assertEquals(0, block.getFswEntries().get(0).getSelectedIndex());

        backup.restoreData(new ArrayList<>(Collections.singletonList("B 00ABCD00,0003,11,25,45")));
        assertEquals(1, block.getFswEntries().get(0).getSelectedIndex());

        backup.updateBlock("DAYLIGHT", 0);
        assertEquals("B 00ABCD00,0003,11,23,45", backup.createBackup().getEntries().get(0));
    }
}
