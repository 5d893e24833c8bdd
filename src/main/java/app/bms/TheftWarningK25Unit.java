/*
 * Drives a theft-warning unit through raw byte requests: readPositionValue and formatPosition read
 * two 24-bit values from each of two request variants, writeCodingValue writes an actual/target
 * pair back, and checkRoutineStatus, checkRoutineResult and readStatusByte send fixed frames
 * carrying a mode byte. Every request uses a 3000 timeout, and a reply counts only when
 * COMPANION.matchesResponse accepts it for the sent bytes. getFaultCodeList and getFaultFragment
 * must stay in step, since menu entry n opens fragment n.
 */
package app.bms;

import androidx.fragment.app.Fragment;
import app.base.BikeControlUnit;
import app.bits.ByteUtils;
import app.diag.ui.ControlUnitInfoFragment;
import app.diag.ui.ControlUnitInputFragment;
import app.diag.ui.ControlUnitTestFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.translation.TranslationManager;
import app.function.FunctionCategory;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("unused")
public class TheftWarningK25Unit extends BikeControlUnit {
    public TheftWarningK25Unit(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(65);
        setIdentifier("MRDWA");
        setFirmwareVersion("Diebstahlwarnanlage");
        setEcuAddress("DWA_K25");
    }

    /**
     * Modes 1 and 2 ask with second byte 0x11, modes 3 and 4 with 0x13; any other mode keeps 0x11
     * but extracts nothing. The result is 0 for no reply, a rejected reply or a reply that is not
     * eight bytes long.
     */
    private int readPositionValue(int mode) {
        byte[] commandBytes = new byte[]{(byte)0x21, (byte)0x11};
        switch(mode) {
            case 1:
            case 2:
                commandBytes[1] = (byte)0x11;
                break;
            case 3:
            case 4:
                commandBytes[1] = (byte)0x13;
                break;
        }
        ArrayList<EcuResponse> errors = getAdapter().sendCommand(commandBytes, 3000);
        byte[] response;
        int result = 0;
        if(errors.size() > 0) {
            if (COMPANION.matchesResponse(commandBytes, errors.get(0).getData())) {
                if (errors.get(0).getData().length == 8) {
                    // Antwort enthält zwei Werte; das jeweils oberste Byte wird ausgeblendet
                    switch (mode) {
                        case 1:
                        case 3:
                            // Copies bytes 1 to 4 and clears the copy's first byte, so only bytes
                            // 2 to 4 reach bytesToInt, the positions sendCodingValue fills with
                            // the actual value.
                            response = Arrays.copyOfRange(errors.get(0).getData(), 1, 5);
                            response[0] = 0;
                            result = ByteUtils.bytesToInt(response);
                            break;
                        case 2:
                        case 4:
                            // Copies bytes 4 to 7 and clears the copy of byte 4, so the second
                            // value comes from bytes 5 to 7, where sendCodingValue puts the
                            // target.
                            response = Arrays.copyOfRange(errors.get(0).getData(), 4, 8);
                            response[0] = 0;
                            result = ByteUtils.bytesToInt(response);
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Mode 1 writes with 0x11 and mode 2 with 0x13, unlike the four read modes. Each value is cut
     * to its low 24 bits, high byte first: 0x012345 becomes 01 23 45. Any other mode sends the
     * template unchanged, with 0x11 and six 0xff bytes.
     */
    private boolean sendCodingValue(int mode, int actual, int target) {
        byte[] commandBytes = new byte[]{(byte)0x3b, (byte)0x11, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
        // je 24 Bit für beide Werte
        switch(mode) {
            case 1:
                commandBytes[1] = (byte)0x11;
                commandBytes[2] = (byte)((actual>>16)&0xff);
                commandBytes[3] = (byte)((actual>>8)&0xff);
                commandBytes[4] = (byte)((actual)&0xff);
                commandBytes[5] = (byte)((target>>16)&0xff);
                commandBytes[6] = (byte)((target>>8)&0xff);
                commandBytes[7] = (byte)((target)&0xff);
                break;
            case 2:
                commandBytes[1] = (byte)0x13;
                commandBytes[2] = (byte)((actual>>16)&0xff);
                commandBytes[3] = (byte)((actual>>8)&0xff);
                commandBytes[4] = (byte)((actual)&0xff);
                commandBytes[5] = (byte)((target>>16)&0xff);
                commandBytes[6] = (byte)((target>>8)&0xff);
                commandBytes[7] = (byte)((target)&0xff);
                break;
        }
        ArrayList<EcuResponse> errors = getAdapter().sendCommand(commandBytes, 3000);
        boolean state = false;
        if(errors.size() > 0) {
            state = COMPANION.matchesResponse(commandBytes, errors.get(0).getData());
        }
        return state;
    }

    @Override
    public ArrayList getFaultCodeList() {
        ArrayList<MenuItem2> ret = new ArrayList<>();
        ret.add(new MenuItem2(StringIds.inputPageTitle));
        ret.add(new MenuItem2(StringIds.testPageTitle));
        ret.add(new MenuItem2(StringIds.infoPageTitle));
        return ret;
    }

    /**
     * Positions 0, 1 and 2 follow the entry order of getFaultCodeList; any other position returns
     * null.
     */
    @Override
    public Fragment getFaultFragment(int position) {
        Fragment fragment = null;
        switch(position) {
            case 0:
                fragment = ControlUnitInputFragment.newInstance();
                break;
            case 1:
                fragment = ControlUnitTestFragment.newInstance();
                break;
            case 2:
                fragment = ControlUnitInfoFragment.newInstance();
                break;
        }
        return fragment;
    }

    /**
     * The last byte carries mode 1 to 4, and any other mode sends 0x00 there; true only when a
     * reply arrives and matches the request.
     */
    public boolean checkRoutineStatus(int mode) {
        byte[] commandBytes = new byte[]{0x31, (byte)0xfb, 0x03, 0x00};
        switch(mode) {
            case 1:
                commandBytes[3] = 0x01;
                break;
            case 2:
                commandBytes[3] = 0x02;
                break;
            case 3:
                commandBytes[3] = 0x03;
                break;
            case 4:
                commandBytes[3] = 0x04;
                break;
        }
        ArrayList<EcuResponse> errors = getAdapter().sendCommand(commandBytes, 3000);
        boolean state = false;
        if(errors.size() > 0) {
            state = COMPANION.matchesResponse(commandBytes, errors.get(0).getData());
        }
        return state;
    }

    /**
     * Returns 0xff (255) when there is no reply or it does not match. Otherwise it returns byte 3
     * as a signed Java byte, so a reply byte of 0xff comes back as -1, not as 255.
     */
    public int readStatusByte() {
        int result = 0xff;
        byte[] commandBytes = new byte[]{0x21, (byte)0xfb, 0x01};
        ArrayList<EcuResponse> errors = getAdapter().sendCommand(commandBytes, 3000);
        boolean state = true;
        if(errors.size() > 0) {
            state = COMPANION.matchesResponse(commandBytes, errors.get(0).getData());
            if(state) {
                result = errors.get(0).getData()[3];
            }
        }
        return result;
    }

    /**
     * 0xffffff means all three value bytes were 0xff and shows as not available. A failed read
     * gives 0 and prints "0". Positions outside 1 to 4 read 0 and fall through to "unknown
     * position".
     */
    public String formatPosition(int position) {
        String result = "";
        int value = readPositionValue(position);
        if(value == 0xffffff) {
            result = TranslationManager.getString(StringIds.valueNotAvailable);
        } else {
            switch (position) {
                case 1:
                case 2:
                case 3:
                case 4:
                    result = String.valueOf(value);
                    break;
                default:
                    result = "unknown position";
                    break;
            }
        }
        return result;
    }

    public boolean writeCodingValue(int mode, int actual, int target) {
        return sendCodingValue(mode, actual, target);
    }

    /**
     * Like checkRoutineStatus, but with third byte 0x01 and an extra trailing 0x14; byte 3 takes
     * the mode, 0x00 outside 1 to 4.
     */
    public boolean checkRoutineResult(int mode) {
        byte[] commandBytes = new byte[]{0x31, (byte)0xfb, 0x01, 0x00, 0x14};
        switch(mode) {
            case 1:
                commandBytes[3] = 0x01;
                break;
            case 2:
                commandBytes[3] = 0x02;
                break;
            case 3:
                commandBytes[3] = 0x03;
                break;
            case 4:
                commandBytes[3] = 0x04;
                break;
        }
        ArrayList<EcuResponse> errors = getAdapter().sendCommand(commandBytes, 3000);
        boolean state = false;
        if(errors.size() > 0) {
            state = COMPANION.matchesResponse(commandBytes, errors.get(0).getData());
        }
        return state;
    }

    /**
     * Builds a fresh list on each call, holding five categories including service functions and
     * coding.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> ret = new ArrayList<>();
        ret.add(FunctionCategory.CF_IDENTIFICATION);
        ret.add(FunctionCategory.CF_DTCREAD);
        ret.add(FunctionCategory.CF_DTCCLEAR);
        ret.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        ret.add(FunctionCategory.CF_CODING);
        return ret;
    }
}
