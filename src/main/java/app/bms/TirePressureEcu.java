/*
 * Reads and writes two sensor ids and runs learn and check routines through the adapter.
 * readWheelId and writeWheelId do the raw exchange, and getPositionName and setWheelId expose them
 * by position 1 or 2. Boolean results pass only when the reply list is non-empty and the base
 * codec matches its first entry against the request. getFaultCodeList and getFaultFragment line up
 * by index, mapping three entries to write, coding and mode screens.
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
import app.model.ConfigItem;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.translation.TranslationManager;
import app.util.arrays.ByteArrays;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TIRE PRESSURE (Reifendruckkontrolle)
 */
public final class TirePressureEcu extends BmwControlUnit {

    public TirePressureEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x20);
        setIdentifier("cuX_RDC");
        setFirmwareVersion("Reifendruckkontrolle");
    }

    // Both ids come in one 11-byte reply: position 1 at bytes 3..6, position 2 at bytes 7..10.
    private final long readWheelId(int position) {
        byte[] cmd = {34, -32, 117};
        // Each call sends the request again, even when both positions are read in turn. A reply
        // that fails the codec check, or is not exactly 11 bytes, falls through to 0.
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        if (responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData()) &&
            ((EcuResponse) responses.get(0)).getData().length == 11) {
            if (position == 1) {
                byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 3, 7);
                return ByteUtils.bytesToUnsignedLong(bytes);
            } else if (position == 2) {
                byte[] bytes = ByteArrays.copyRange(((EcuResponse) responses.get(0)).getData(), 7, 11);
                return ByteUtils.bytesToUnsignedLong(bytes);
            }
        }
        // Also returned for any position other than 1 or 2.
        return 0L;
    }

    // Writes the id big-endian into the last four bytes of the request.
    private final boolean writeWheelId(int position, long sensorId) {
        // Byte 2 selects the position. For example, sensorId 0x0A0B0C0D fills bytes 3..6 with
        // 0x0A, 0x0B, 0x0C, 0x0D, and bits above 31 are masked away.
        byte[] cmd = {46, -32, 0, 0, 0, 0, 0};
        if (position == 1) {
            cmd[2] = -127;
            cmd[3] = (byte) (int) ((sensorId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((sensorId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((sensorId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (sensorId & 0xFF);
        } else if (position == 2) {
            cmd[2] = -126;
            cmd[3] = (byte) (int) ((sensorId >> 24) & 0xFF);
            cmd[4] = (byte) (int) ((sensorId >> 16) & 0xFF);
            cmd[5] = (byte) (int) ((sensorId >> 8) & 0xFF);
            cmd[6] = (byte) (int) (sensorId & 0xFF);
        }
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    @NotNull
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem2(StringIds.stringLowerR3));
        list.add(new MenuItem2(StringIds.stringLowerU3));
        list.add(new MenuItem2(StringIds.stringLowerO3));
        return list;
    }

    /**
     * Index 0, 1 and 2 open WriteFragment, CodingFragment and ModeFragment, each with argument 0,
     * matching getFaultCodeList's order; other indices return null.
     */
    @Override
    @Nullable
    public Fragment getFaultFragment(int index) {
        if (index == 0) return WriteFragment.newInstance(0);
        else if (index == 1) return CodingFragment.newInstance(0);
        else if (index != 2) return null;
        return ModeFragment.newInstance(0);
    }

    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }

    /**
     * Byte 4 becomes 0 for position 1 and 1 for position 2; any other position leaves it at 0.
     */
    public final boolean runLearnRoutine(int position) {
        byte[] cmd = {49, 1, -80, 49, 0};
        if (position != 1) {
            if (position == 2) cmd[4] = 1;
        } else {
            cmd[4] = 0;
        }
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * A matching reply yields byte 5 as a signed value in -128..127, so 255 signals only a missing
     * or rejected reply.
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
     * An id of 4294967295 (four 0xFF bytes) shows as translated text. Other ids print in decimal,
     * and a failed read prints 0. Positions outside 1 and 2 still trigger a read before "unknown
     * position" is returned.
     */
    @NotNull
    public final String getPositionName(int position) {
        long posVal = readWheelId(position);
        if (posVal == 4294967295L) {
            return TranslationManager.getString(StringIds.stringLowerX3);
        }
        return (position == 1 || position == 2) ? String.valueOf(posVal) : "unknown position";
    }

    public final boolean setWheelId(int position, long sensorId) {
        return writeWheelId(position, sensorId);
    }

    /**
     * Uses the same position mapping as runLearnRoutine, in a seven-byte request whose last two
     * bytes stay 10 and 1.
     */
    public final boolean runCalibrationCheck(int position) {
        byte[] cmd = {49, 1, -80, 48, 0, 10, 1};
        if (position != 1) {
            if (position == 2) cmd[4] = 1;
        } else {
            cmd[4] = 0;
        }
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * Sends a fixed request and reports whether the first reply matches it.
     */
    public final boolean checkRoutineResult() {
        byte[] cmd = {49, 2, -80, 48};
        ArrayList responses = getAdapter().sendCommand(cmd, 1000);
        return responses.size() > 0 && codec.matches(cmd, ((EcuResponse) responses.get(0)).getData());
    }

    /**
     * Returns one ConfigItem made of zeros and a string id, built anew on each call.
     */
    @NotNull
    @Override
    public ArrayList getFrameList() {
        ArrayList list = new ArrayList();
        list.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return list;
    }
}
