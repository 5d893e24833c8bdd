/*
 * Handles ids for four wheel positions, learn and check routines, and sensor status through the
 * adapter. readWheelId and writeWheelId do the raw exchange, with wheels 1 and 2 on one request
 * and 3 and 4 on another. getPositionName and setWheelId are the public entry points over them.
 * Boolean results pass only when the first reply exists and the base codec matches it against the
 * request.
 */
package app.bms;

import androidx.fragment.app.Fragment;
import app.base.BmwControlUnit;
import app.bits.ByteUtils;
import app.diag.ui.CodingFragment;
import app.diag.ui.ModeFragment;
import app.diag.ui.WriteFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.translation.TranslationManager;
import app.util.arrays.ByteArrays;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keyless entry (Schlüsselloses Zugangssystem 3)
 */
public final class KeylessEntry3Ecu extends BmwControlUnit {

    public KeylessEntry3Ecu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x40);
        setIdentifier("cuX_SLZ03");
        setFirmwareVersion("Schlüsselloses Zugangssystem 3");
    }

    // Ids 1/2 and 3/4 are read in pairs, each pair from one 11-byte reply.
    private final long readWheelId(int wheelId) {
        if (wheelId == 1 || wheelId == 2) {
            byte[] cmd = {34, -32, 117};
            ArrayList responses = getAdapter().sendCommand(cmd, 1000);
            // Every call sends the request again, so reading wheels 1 and 2 costs two round trips.
            // A reply that fails the codec check, or is not exactly 11 bytes, falls through to 0.
            if (responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData())
                    && ((EcuResponse) responses.get(0)).getData().length == 11) {
                if (wheelId == 1) {
                    // Each four-byte slice becomes an unsigned long, so four 0xFF bytes give
                    // 4294967295.
                    byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 3, 7);
                    return ByteUtils.bytesToUnsignedLong(bytes);
                } else if (wheelId == 2) {
                    byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 7, 11);
                    return ByteUtils.bytesToUnsignedLong(bytes);
                }
            }
        } else if (wheelId == 3 || wheelId == 4) {
            byte[] cmd = {34, -80, 76};
            ArrayList responses = getAdapter().sendCommand(cmd, 1000);
            if (responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData())
                    && ((EcuResponse) responses.get(0)).getData().length == 11) {
                if (wheelId == 3) {
                    byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 3, 7);
                    return ByteUtils.bytesToUnsignedLong(bytes);
                } else if (wheelId == 4) {
                    byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 7, 11);
                    return ByteUtils.bytesToUnsignedLong(bytes);
                }
            }
        }
        // Also returned for any wheelId outside 1..4 and for any empty reply.
        return 0L;
    }

    // Writes the id big-endian into the last four bytes of the request.
    private final boolean writeWheelId(int wheelId, long newId) {
        // Byte 0 stays 46, bytes 1 and 2 select the wheel, and bytes 3..6 take the id. For
        // example, 0x12345678 becomes 0x12, 0x34, 0x56, 0x78; bits above 31 are masked away.
        byte[] cmd = new byte[]{46, 0, 0, 0, 0, 0, 0};
        if (wheelId == 1) {
            cmd[1] = -32;
            cmd[2] = -127;
            cmd[3] = (byte) (int) ((newId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((newId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((newId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (newId & 0xFF);
        } else if (wheelId == 2) {
            cmd[1] = -32;
            cmd[2] = -126;
            cmd[3] = (byte) (int) ((newId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((newId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((newId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (newId & 0xFF);
        } else if (wheelId == 3) {
            cmd[1] = -80;
            cmd[2] = 78;
            cmd[3] = (byte) (int) ((newId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((newId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((newId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (newId & 0xFF);
        } else if (wheelId == 4) {
            cmd[1] = -80;
            cmd[2] = 77;
            cmd[3] = (byte) (int) ((newId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((newId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((newId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (newId & 0xFF);
        }
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        // Success needs a non-empty reply whose first entry the codec matches against the request.
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * There are six entries, in the order getFaultFragment resolves as indices 0 to 5.
     */
    @NotNull
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem2(StringIds.stringLowerS3));
        list.add(new MenuItem2(StringIds.stringLowerT3));
        list.add(new MenuItem2(StringIds.stringLowerV3));
        list.add(new MenuItem2(StringIds.stringLowerW3));
        list.add(new MenuItem2(StringIds.stringLowerP3));
        list.add(new MenuItem2(StringIds.stringLowerQ3));
        return list;
    }

    /**
     * Index pairs share a screen type: 0 and 1 open WriteFragment, 2 and 3 CodingFragment, and 4
     * and 5 ModeFragment, built with argument 1 or 2. Any other index returns null.
     */
    @Override
    @Nullable
    public Fragment getFaultFragment(int index) {
        if (index == 0) return WriteFragment.newInstance(1);
        else if (index == 1) return WriteFragment.newInstance(2);
        else if (index == 2) return CodingFragment.newInstance(1);
        else if (index == 3) return CodingFragment.newInstance(2);
        else if (index == 4) return ModeFragment.newInstance(1);
        else if (index == 5) return ModeFragment.newInstance(2);
        else return null;
    }

    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }

    /**
     * Byte 4 carries position minus one for positions 1 to 4, so position 3 sends 2. Any other
     * position keeps the initial 0, the same as position 1.
     */
    public final boolean runLearnRoutine(int position) {
        byte[] cmd = new byte[]{49, 1, -80, 49, 0};
        if (position == 1) cmd[4] = 0;
        else if (position == 2) cmd[4] = 1;
        else if (position == 3) cmd[4] = 2;
        else if (position == 4) cmd[4] = 3;
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * Returns byte 5 of a matching reply. Java bytes are signed, so values above 127 come back
     * negative, and 255 is only ever the fallback for no reply or a mismatch.
     */
    public final int readSensorStatus() {
        byte[] cmd = {49, 3, -80, 48};
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        if (responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData())) {
            return ((EcuResponse) responses.get(0)).getData()[5];
        }
        return 255;
    }

    /**
     * Reads the id first, even for wheels outside 1..4, which read as 0 and then map to "unknown
     * position". An id of 4294967295 (all four bytes 0xFF) shows as translated text instead of
     * digits, and a failed read shows as "0".
     */
    @NotNull
    public final String getPositionName(int wheel) {
        long posVal = readWheelId(wheel);
        if (posVal == 4294967295L) {
            return TranslationManager.getString(StringIds.stringLowerX3);
        }
        return (wheel == 1 || wheel == 2 || wheel == 3 || wheel == 4) ? String.valueOf(posVal) : "unknown position";
    }

    /**
     * Public wrapper whose result is writeWheelId's reply check.
     */
    public final boolean setWheelId(int wheel, long newPos) {
        return writeWheelId(wheel, newPos);
    }

    /**
     * Uses the same position-to-byte-4 mapping as runLearnRoutine, in a seven-byte request whose
     * bytes 5 and 6 stay 10 and 1.
     */
    public final boolean runCalibrationCheck(int position) {
        byte[] cmd = new byte[]{49, 1, -80, 48, 0, 10, 1};
        if (position == 1) cmd[4] = 0;
        else if (position == 2) cmd[4] = 1;
        else if (position == 3) cmd[4] = 2;
        else if (position == 4) cmd[4] = 3;
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * Sends a fixed four-byte request and reports only whether the first reply matches it.
     */
    public final boolean checkRoutineResult() {
        byte[] cmd = {49, 2, -80, 48};
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }
}
