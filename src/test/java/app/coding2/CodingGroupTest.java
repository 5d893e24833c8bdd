package app.coding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import backup.CodingBackupCodec;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A UDS coding group: its data selects a function's choice, and it survives a backup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodingGroupTest {

    private CodingGroup group() {
        CodingGroup group = new CodingGroup("1;0A01;2;0;DA");
        CodingFunction function = new CodingFunction("1;5;0;0;00001111;0;0");
        for (String[] choice : new String[][]{{"5;7;0;0", "7;0;0;03"}, {"5;8;0;0", "8;0;0;05"}}) {
            CodingRecord record = new CodingRecord(choice[0]);
            record.addByte(new ParamValueRow(choice[1]));
            function.addParam(record);
        }
        group.addFunction(function);
        return group;
    }

    @Test
    public void dataUnderMaskSelectsChoice() {
        CodingGroup group = group();
        group.setData(new byte[]{0x25, 0x00});
        assertEquals(1, ((CodingFunction) group.getFunctions().get(0)).getCurrentParamId());
    }

    @Test
    public void backupKeepsProcessClassAndGroupData() {
        CodingGroup group = group();
        group.setData(new byte[]{0x23, 0x7F});
        ArrayList<CodingGroup> groups = new ArrayList<>();
        groups.add(group);
        String hexCode = new ProcessClass(new byte[]{5, 0, 0, 0x12, 0x34, 1, 2, 3}).getHexCode();

        BackupBuilder restored = CodingBackupCodec.INSTANCE.decode(CodingBackupCodec.INSTANCE.encode(hexCode, groups));
        assertEquals(hexCode, restored.getCafdProcessClass().getHexCode());
        BackupBuilder.BackupRow row = (BackupBuilder.BackupRow) restored.getEntries().get(group.getCodeLength());
        assertArrayEquals(new byte[]{0x23, 0x7F}, row.toBytes());
    }
}
