/*
 * Talks to the FTE integral ABS unit through a two-phase session. isReadable opens an init
 * session, then a work session, and then requests access. getAllItems, readValuesNow and isSecured
 * each call it first and then send their own commands through the same adapter. isResetSupported
 * sends two closing commands and reports whether the adapter is still available; getAllItems and
 * readValuesNow call it after their work. Fault page 0 shows the pressure test screen from
 * AbsComposableSingletons. Exceptions in the read paths are printed and become a partial or empty
 * result, or false.
 */
package app.bms;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.fragment.app.Fragment;
import actuators.ComposeFragment;
import app.base.BikeControlUnit;
import app.base.BmwKwaUnit;
import app.base.RalleMexNative;
import app.bits.ByteUtils;
import app.bits.Bytes;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.FaultCode;
import app.model.FaultState;
import app.model.MenuItem2;
import app.model.Protocol;
import app.model.ResultItem;
import app.model.ResultList;
import app.translation.TranslationManager;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class IntegralAbsFteEcu extends BmwKwaUnit {

    /**
     * Built once in the constructor; getInitBytes returns this same array, not a copy.
     */
    private byte[] initBytes;

    public IntegralAbsFteEcu(CustomInterface adapter) {
        Intrinsics.checkNotNull(adapter);
        setAdapter(adapter);
        setProtocol(40);
        setIdentifier("MRAABS3");
        setFirmwareVersion("Integral ABS FTE");
        this.initBytes = Bytes.of(33, 1);
    }

    @Override
    public ArrayList<FaultCode> getAllItems() {
        ArrayList<FaultCode> list = new ArrayList<>();
        try {
            // Every fault read opens its own session first, and the stored active flag gates the
            // rest.
            setActive(isReadable());
            if (getActive()) {
                ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.faultCommand(), 3000);
                // With no reply, an empty list comes back and faults stored earlier are left as
                // they were.
                if (response.size() > 0) {
                    // Only the first reply's data is parsed.
                    list = parseTestEntries(response.get(0).getData());
                    setFaults(list);
                }
                // The closing commands go out after the read; their boolean result is ignored
                // here.
                isResetSupported();
            }
        } catch (Exception e) {
            // Any failure, including one thrown while closing, returns whatever list was built so
            // far.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public Fragment getFaultFragment(int index) {
        // Only index 0 has a page, matching the single entry of getFaultCodeList; any other index
        // gives null.
        if (index == 0) {
            return ComposeFragment.Companion.create(AbsComposableSingletons.INSTANCE.getLambda1());
        }
        return null;
    }

    @Override
    public ArrayList<MenuItem2> getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2(StringIds.stringU3));
        return list;
    }

    public final byte[] getInitBytes() {
        return this.initBytes;
    }

    /** Opens the FTE init and work sessions, as every read does through isReadable. */
    public final boolean connect() {
        return isReadable();
    }

    /** Ends the diagnostic session and the communication (20, then 82). */
    public final boolean disconnect() {
        return isResetSupported();
    }

    @Override
    public ArrayList<FunctionCategory> getInitialCommands() {
        ArrayList<FunctionCategory> list = new ArrayList<>();
        list.add(FunctionCategory.CF_IDENTIFICATION);
        list.add(FunctionCategory.CF_DTCREAD);
        list.add(FunctionCategory.CF_DTCCLEAR);
        // Service functions are offered on top of the identification and fault categories that the
        // simpler units list.
        list.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        return list;
    }

    @Override
    public boolean isReadable() {
        boolean active;
        // One request object serves both phases; only its protocol changes between them.
        EcuConnectionState request = new EcuConnectionState();
        // The response code is taken from the protocol number, which is 40 for this unit.
        request.setResponseCode(getProtocol());
        byte[] command = {-127};
        request.setData(command);
        request.setProtocol(Protocol.BMW_BIKE_FTE_INIT);
        request.setLength(5000);
        try {
            // The init reply is discarded; only the work-phase reply is judged.
            getAdapter().createSession(request);
            request.setProtocol(Protocol.BMW_BIKE_FTE_WORK);
            EcuResponse result = getAdapter().createSession(request);
            // The flag is cleared first, so any reply that does not match below leaves the unit
            // inactive.
            setActive(false);
            // 0xC1 is accepted directly; a 0x7F reply with 0x11 needs a positive ECU info answer (0x5A)
            if (result.getData()[0] == -63 || (result.getData()[0] == Byte.MAX_VALUE && result.getData()[2] == 17
                    && getAdapter().sendCommand(Commands.ecuInfoCommand(), 3000).get(0).getData()[0] == 90)) {
                // Because of short-circuit evaluation, the ECU info command is sent only after a
                // 0x7F reply with 0x11 in byte 2.
                setActive(true);
            }
            if (getActive()) {
                // Access then needs a secureCommand reply whose first byte is 80 (0x50); anything
                // else clears the flag.
                EcuResponse item = getAdapter().sendCommand(Commands.secureCommand(), 3000).get(0);
                setActive(item.getData()[0] == 80);
            }
            active = getActive();
        } catch (Exception e) {
            // Any exception here, such as an empty reply list or a data array too short for a
            // checked index, yields false.
            active = false;
        }
        return active;
    }

    @Override
    public boolean isResetSupported() {
        CustomInterface customInterface = getAdapter();
        // Both closing commands are sent outside the try, so an exception from sendCommand reaches
        // the caller. getAllItems and readValuesNow catch it; disconnect passes it on.
        customInterface.sendCommand(Commands.clearCommand(), 3000);
        customInterface.sendCommand(Commands.clearAckCommand(), 3000);
        try {
            // The result reflects only adapter availability, not any reply to the two commands.
            return getAdapter().isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ResultList readValuesNow() {
        ResultList list = new ResultList();
        try {
            setActive(isReadable());
            if (getActive()) {
                // The fields below come from fixed offsets of the first ECU info reply, which must
                // hold at least 22 bytes. A shorter reply throws partway, and the items added so
                // far are returned.
                ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.ecuInfoCommand(), 3000);
                if (response.size() > 0) {
                    byte[] data = response.get(0).getData();
                    String string = TranslationManager.getString(StringIds.stringF0);
                    String firmwareVersion = getFirmwareVersion();
                    list.add(new ResultItem(string, firmwareVersion, ""));
                    String string2 = TranslationManager.getString(StringIds.stringT0);
                    // Bytes 12 and 13 become four hex digits parsed in base 16: 0x52 0x13 gives
                    // 5213, which is 21011 and names F650GS/GD R13.
                    String strBytesToHex = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 12, 14));
                    Intrinsics.checkNotNullExpressionValue(strBytesToHex, "bytesToHex(...)");
                    list.add(new ResultItem(string2, modelName(Integer.parseInt(strBytesToHex, CharsKt.checkRadix(16))), ""));
                    String string3 = TranslationManager.getString(StringIds.stringW0);
                    String strBytesToHex2 = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 4, 8));
                    Intrinsics.checkNotNullExpressionValue(strBytesToHex2, "bytesToHex(...)");
                    list.add(new ResultItem(string3, new D4.f_2("0").b(strBytesToHex2, ""), ""));
                    String string4 = TranslationManager.getString(StringIds.stringK0);
                    // Byte 8 alone, shown as two hex digits.
                    String strBytesToHex3 = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 8, 9));
                    Intrinsics.checkNotNullExpressionValue(strBytesToHex3, "bytesToHex(...)");
                    list.add(new ResultItem(string4, strBytesToHex3, ""));
                    String string5 = TranslationManager.getString(StringIds.stringS0);
                    // The pieces are taken out of order (byte 17, byte 16, then bytes 14 and 15)
                    // and joined by dots, so bytes 14 to 17 of 01 02 03 04 give 04.03.0102.
                    String strBytesToHex4 = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 17, 18));
                    String strBytesToHex5 = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 16, 17));
                    String strBytesToHex6 = ByteUtils.toHexString(ArraysKt.copyOfRange(data, 14, 16));
                    list.add(new ResultItem(string5, strBytesToHex4 + "." + strBytesToHex5 + "." + strBytesToHex6, ""));
                    String string6 = TranslationManager.getString(StringIds.stringR0);
                    list.add(new ResultItem(string6, RalleMexNative.describeCode(data[18]), ""));
                    String string7 = TranslationManager.getString(StringIds.stringD0);
                    // Bytes 19 to 21 print as signed decimals joined by dots; for example 5, 12
                    // and 3 give 5.12.3.
                    list.add(new ResultItem(string7, ((int) data[19]) + "." + ((int) data[20]) + "." + ((int) data[21]), ""));
                }
                // The serial number is read with a separate command, even if the ECU info reply
                // list was empty.
                ArrayList<EcuResponse> response2 = getAdapter().sendCommand(Commands.serialCommand(), 3000);
                if (response2.size() > 0) {
                    byte[] data2 = response2.get(0).getData();
                    String string8 = TranslationManager.getString(StringIds.stringLowerD1);
                    // Bytes 2 to 8 of that reply, seven in all, are turned into printable text.
                    String strBytesToAsciiString = ByteUtils.toPrintableString(Arrays.copyOfRange(data2, 2, 9));
                    Intrinsics.checkNotNullExpressionValue(strBytesToAsciiString, "bytesToAsciiString(...)");
                    list.add(new ResultItem(string8, strBytesToAsciiString, ""));
                }
                // Closing runs only when neither read threw; an exception skips it.
                isResetSupported();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // Entries of three bytes start at offset 2; byte 1 holds the number of entries
    private final ArrayList<FaultCode> parseTestEntries(byte[] result) {
        ArrayList<FaultCode> items = new ArrayList<>();
        // The count is a signed byte, so a value of 0x80 or more makes it negative and no entry is
        // read.
        int countTests = result[1];
        for (int i = 0; i < countTests; i++) {
            int start = (i * 3) + 2;
            // end is exclusive, so the code takes the first two bytes of each entry. For example,
            // 0x12 0x34 0x00 yields 1234, while 0x56 0x00 0x01 is skipped because its second byte
            // is zero.
            int end = (i * 3) + 4;
            if (result[(i * 3) + 3] != 0) {
                String strBytesToHex = ByteUtils.toHexString(Arrays.copyOfRange(result, start, end));
                Intrinsics.checkNotNullExpressionValue(strBytesToHex, "bytesToHex(...)");
                // Every kept entry gets the same description and the STORED state.
                items.add(new FaultCode(strBytesToHex, "Test 1", FaultState.STORED));
            }
        }
        return items;
    }

    // A zero seed needs no key; otherwise the computed key is sent and 0x34 in the reply means access granted
    private final boolean probeVariant() {
        boolean active = false;
        ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.probeCommand(), 3000);
        if (response.size() > 0) {
            // The seed sits in bytes 2 to 5 of the first probe reply.
            byte[] key = ArraysKt.copyOfRange(response.get(0).getData(), 2, 6);
            if (ByteUtils.bytesToInt(key) == 0) {
                active = true;
            } else {
                byte[] scrambled = ByteUtils.scramble(key);
                // The four scrambled bytes are written at offsets 2 to 5 of the variantCommand
                // array before that command is sent.
                System.arraycopy(scrambled, 0, Commands.variantCommand(), 2, 4);
                ArrayList<EcuResponse> response3 = getAdapter().sendCommand(Commands.variantCommand(), 3000);
                if (response3.size() > 0 && response3.get(0).getData()[2] == 52) {
                    return true;
                }
            }
        }
        // Returns false when the probe gets no reply or the key answer lacks 0x34 in byte 2.
        return active;
    }

    @Override
    public boolean isSecured() {
        try {
            // Like the reads, the check begins by opening a session; without access it returns
            // false at once.
            setActive(isReadable());
            if (!getActive()) {
                return false;
            }
            // The security command is sent only after probeVariant grants access.
            if (probeVariant()) {
                ArrayList<EcuResponse> response = getAdapter().sendCommand(Commands.securityCommand(), 3000);
                if (response.size() > 0) {
                    byte[] key = Commands.securityCommand();
                    // The unit counts as secured when matches accepts the reply against the
                    // command bytes; this path returns before the closing commands.
                    return BikeControlUnit.COMPANION.matches(key, response.get(0).getData());
                }
            }
            // Reached when the probe fails or the security command gets no reply; the session is
            // closed and the answer is false.
            isResetSupported();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps the base-16 value of ECU info bytes 12 and 13 to a model label, with "-" for any code
     * not listed; for example 0x4B41 is 19265, giving K1200RS K41.
     */
    private final String modelName(int modelCode) {
        switch (modelCode) {
            case 17153:
                return "C1";
            case 19220:
                return "F650CS K14";
            case 19237:
                return "K25";
            case 19248:
                return "K30";
            case 19264:
                return "K40";
            case 19265:
                return "K1200RS K41";
            case 19267:
                return "K43";
            case 19268:
                return "K44";
            case 21011:
                return "F650GS/GD R13";
            case 21025:
                return "R1150GS R21";
            case 21026:
                return "R850RT/R1150RT R22";
            case 21032:
                return "R850R/R1150 R R28";
            case 27500:
                return "K1200LT K589LT";
            case 27506:
                return "K1200RS K589RS";
            case 29185:
                return "R1150RS R259 RS MÜ";
            case 29283:
                return "R850C/R1200C R259C";
            case 29299:
                return "R1100S R259S";
            default:
                return "-";
        }
    }
}
