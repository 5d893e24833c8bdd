/*
 * Drives a tire pressure control unit through the adapter passed to the constructor. Each query
 * builds a short request array, sends it with a timeout argument of 3000, and accepts only a first
 * reply that COMPANION.matchesRequest pairs with the request. Pressures are read two per request
 * and shown as text, and sensor ids are written two per request. Position and status checks report
 * only whether the unit answered.
 */
package app.bms;

import androidx.fragment.app.Fragment;
import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.function.FunctionCategory;
import app.diag.ui.ControlUnitInfoFragment;
import app.diag.ui.ControlUnitInputFragment;
import app.diag.ui.ControlUnitTestFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is an extension of BikeControlUnit.
 */
public class TirePressureEcu2 extends BikeControlUnit {

    /**
     * Constructor of the class TirePressureEcu2
     */
    public TirePressureEcu2(CustomInterface currentAdapter) {
        // With no explicit super call, the superclass no-argument constructor runs before the
        // adapter, protocol byte, identifier and label are set.
        setAdapter(currentAdapter);
        setProtocol(0x41);
        setIdentifier("MRRDC");
        setFirmwareVersion("Reifendruckkontrolle");
    }

    /**
     * Positions 1 and 2 share request byte 0x11 and positions 3 and 4 share 0x13, because one
     * 8-byte reply carries two values. Any other id still sends 0x11 but falls through to 0.
     */
    private int readPressure(int pressureID) {
        byte[] command = {0x21, 0x11};
        if (pressureID == 1) {
            command[1] = 0x11;
        } else if (pressureID == 2) {
            command[1] = 0x11;
        } else if (pressureID == 3) {
            command[1] = 0x13;
        } else if (pressureID == 4) {
            command[1] = 0x13;
        }
        final ArrayList<EcuResponse> entries = getAdapter().sendCommand(command, 3000);
        if (entries.size() > 0 && COMPANION.matchesRequest(command, entries.get(0).getData())) {
            // A reply of any other length yields 0, which also guards the copies below that read
            // up to index 7.
            if (entries.get(0).getData().length != 8) {
                return 0;
            }
            if (pressureID == 1) {
                // Copies data[1..4] and clears its first byte, so only data[2..4] reach
                // bytesToInt. Positions 2 and 4 copy data[4..7] and likewise keep only data[5..7].
                byte[] result = Arrays.copyOfRange(entries.get(0).getData(), 1, 5);
                result[0] = 0x00;
                return ByteUtils.bytesToInt(result);
            } else if (pressureID == 2) {
                byte[] result = Arrays.copyOfRange(entries.get(0).getData(), 4, 8);
                result[0] = 0x00;
                return ByteUtils.bytesToInt(result);
            } else if (pressureID == 3) {
                byte[] result = Arrays.copyOfRange(entries.get(0).getData(), 1, 5);
                result[0] = 0x00;
                return ByteUtils.bytesToInt(result);
            } else if (pressureID == 4) {
                byte[] result = Arrays.copyOfRange(entries.get(0).getData(), 4, 8);
                result[0] = 0x00;
                return ByteUtils.bytesToInt(result);
            }
        } else {
            // No reply, or a mismatched one, gives 0, which getPressureText shows as the number 0
            // rather than as not available.
            return 0;
        }
        return 0;
    }

    /**
     * Writes two sensor ids in one request, using 0x11 for position 1 and 0x13 for position 2.
     * Only the low 24 bits of each id are sent, high byte first, so idLf 0x123456 becomes 0x12
     * 0x34 0x56 in bytes 2 to 4. Any other position keeps 0x11 with every id byte at 0xFF.
     */
    private boolean sendSensorIds(int positionId, int idLf, int idRf) {
        byte[] command = {0x3B, 0x11, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        if (positionId == 1) {
            command[1] = 0x11;
            command[2] = (byte) (idLf >> 16 & 0xff);
            command[3] = (byte) (idLf >> 8 & 0xff);
            command[4] = (byte) (idLf & 0xff);
            command[5] = (byte) (idRf >> 16 & 0xff);
            command[6] = (byte) (idRf >> 8 & 0xff);
            command[7] = (byte) (idRf & 0xff);
        } else if (positionId == 2) {
            command[1] = 0x13;
            command[2] = (byte) (idLf >> 16 & 0xff);
            command[3] = (byte) (idLf >> 8 & 0xff);
            command[4] = (byte) (idLf & 0xff);
            command[5] = (byte) (idRf >> 16 & 0xff);
            command[6] = (byte) (idRf >> 8 & 0xff);
            command[7] = (byte) (idRf & 0xff);
        }
        final ArrayList<EcuResponse> entries = getAdapter().sendCommand(command, 3000);
        // Success means only that a matching reply arrived; its content is not inspected.
        if (entries.size() > 0 && COMPANION.matchesRequest(command, entries.get(0).getData())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the menu entries of this control unit.
     *
     * @return the list of 3 menu entries.
     */
    @Override
    public ArrayList<MenuItem2> getFaultCodeList() {
        ArrayList<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2(StringIds.serviceInput));
        menuItems.add(new MenuItem2(StringIds.serviceTest));
        menuItems.add(new MenuItem2(StringIds.serviceInfo));
        return menuItems;
    }

    /**
     * Creates the fragment for the given menu entry.
     *
     * @param menuIndex is the index of the menu entry.
     * @return the fragment, or null for an unknown index.
     */
    @Override
    public Fragment getFaultFragment(int menuIndex) {
        // Indexes follow the order in getFaultCodeList: input, test, info.
        switch (menuIndex) {
            case 0:
                return ControlUnitInputFragment.newInstance();
            case 1:
                return ControlUnitTestFragment.newInstance();
            case 2:
                return ControlUnitInfoFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * The position goes into byte 3, and ids outside 1 to 4 send 0x00. A true result means only
     * that a matching reply came back.
     */
    public boolean isPositionActive(int positionId) {
        byte[] command = {0x31, (byte) 0xFB, 0x03, 0x00};
        if (positionId == 1) {
            command[3] = 0x01;
        } else if (positionId == 2) {
            command[3] = 0x02;
        } else if (positionId == 3) {
            command[3] = 0x03;
        } else if (positionId == 4) {
            command[3] = 0x04;
        }
        final ArrayList<EcuResponse> entries = getAdapter().sendCommand(command, 3000);
        boolean result;
        if (entries.size() > 0 && COMPANION.matchesRequest(command, entries.get(0).getData())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reads the sensor status byte.
     *
     * @return the sensor status, or 0xFF if there is no valid response.
     */
    public int getSensorStatus() {
        byte[] command = {0x21, (byte) 0xFB, 0x01};
        final ArrayList<EcuResponse> entries = getAdapter().sendCommand(command, 3000);
        if (entries.size() > 0 && COMPANION.matchesRequest(command, entries.get(0).getData())) {
            // The signed byte is widened to int, so status bytes 0x80 and above come back negative
            // (0x90 gives -112). The no-reply value 0xFF stays 255 and cannot be confused with a
            // real byte.
            return entries.get(0).getData()[3];
        }
        return 0xFF;
    }

    /**
     * A value of 0xFFFFFF gives the translated not-available text, and ids 1 to 4 give the decimal
     * number. Any other id reaches the default branch, since readPressure returns 0 for it.
     */
    public String getPressureText(int pressureId) {
        int value = readPressure(pressureId);
        if (value == 0xFFFFFF) {
            return TranslationManager.getString(StringIds.notAvailable);
        }
        switch (pressureId) {
            case 1:
                return String.valueOf(value);
            case 2:
                return String.valueOf(value);
            case 3:
                return String.valueOf(value);
            case 4:
                return String.valueOf(value);
            default:
                return "unknown position";
        }
    }

    /**
     * Writes two three-byte sensor ids for the given position.
     */
    public boolean writeSensorIds(int positionId, int ridLeft, int ridRight) {
        // Here the position selects a pair, 1 or 2, not one of the positions 1 to 4 that
        // readPressure uses.
        return this.sendSensorIds(positionId, ridLeft, ridRight);
    }

    /**
     * Checks if the positionId is ready.
     */
    public boolean isPositionReady(int positionId) {
        // This follows the same pattern as isPositionActive, but with 0x01 in byte 2 and a
        // trailing 0x14. Byte 3 holds the position, or 0x00 for ids outside 1 to 4.
        byte[] command = {0x31, (byte) 0xFB, 0x01, 0x00, 0x14};
        if (positionId == 1) {
            command[3] = 0x01;
        } else if (positionId == 2) {
            command[3] = 0x02;
        } else if (positionId == 3) {
            command[3] = 0x03;
        } else if (positionId == 4) {
            command[3] = 0x04;
        }
        final ArrayList<EcuResponse> entries = getAdapter().sendCommand(command, 3000);
        boolean result;
        if (entries.size() > 0 && COMPANION.matchesRequest(command, entries.get(0).getData())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the function categories supported by this ECU.
     *
     * @return the list of categories
     */
    @Override
    public ArrayList<FunctionCategory> getInitialCommands() {
        ArrayList<FunctionCategory> commands = new ArrayList<>();
        commands.add(FunctionCategory.CF_IDENTIFICATION);
        commands.add(FunctionCategory.CF_DTCREAD);
        commands.add(FunctionCategory.CF_DTCCLEAR);
        commands.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        return commands;
    }
}
