package backup;

import app.bits.ByteUtils;
import app.coding2.BackupBuilder;
import app.coding2.CodingGroup;
import app.coding2.ProcessClass;

import java.util.ArrayList;

/**
 * Text lines of a UDS coding backup. The first line is "CAFD;" and the hex code of the coding
 * file's process class (serial, then major, minor and patch version); each further line is
 * "group code in hex;data in hex" for one coding group.
 */
public final class CodingBackupCodec {
    public static final CodingBackupCodec INSTANCE = new CodingBackupCodec();

    private CodingBackupCodec() {
    }

    public ArrayList<String> encode(String hexCode, ArrayList groups) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add("CAFD;" + hexCode);
        for (Object item : groups) {
            CodingGroup group = (CodingGroup) item;
            lines.add(ByteUtils.bytesToHex(group.getIdentifier()) + ";" + ByteUtils.bytesToHex(group.getCurrentData()));
        }
        return lines;
    }

    /**
     * Rows are keyed by the group code read as a number, as CodingJob looks them up. Lines
     * without a ';' are skipped.
     */
    public BackupBuilder decode(ArrayList lines) {
        BackupBuilder builder = new BackupBuilder();
        for (Object item : lines) {
            String[] fields = ((String) item).split(";", -1);
            if (fields.length < 2) continue;
            if (fields[0].equals("CAFD")) {
                byte[] code = ByteUtils.hexToBytes(fields[1]);
                byte[] data = new byte[8];
                data[0] = 5;
                System.arraycopy(code, 0, data, 1, Math.min(7, code.length));
                builder.setCafdProcessClass(new ProcessClass(data));
            } else {
                int key = ByteUtils.bigIntegerToInt(ByteUtils.hexToBytes(fields[0]));
                byte[] data = ByteUtils.hexToBytes(fields[1]);
                for (int i = 0; i < data.length; i++) builder.putValue(key, i, data[i]);
            }
        }
        return builder;
    }
}
