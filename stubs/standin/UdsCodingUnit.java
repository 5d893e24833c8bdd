package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * A stand-in UDS control unit that holds coding: its vehicle identification number (F190), its
 * SVK (F101) with the coding file (CAFD) and the boot loader (BTLD) it runs, its coding check
 * stamp (37FE), its coding status (37FF) and its coding groups, each under its group code, the
 * last of them the signature. Coding groups are written only in the coding session after the
 * security access, whose key is the seed XOR the boot loader's 8 SVK bytes; the signature is
 * taken only when it is the CRC-32 of those 8 bytes and every other group's code and data. The
 * stamp write is answered 7E 37 FE.
 */
public class UdsCodingUnit extends UdsUnit {
    private static final byte[] SEED = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};

    private final byte[] bootLoader;
    private final List<Integer> groups = new ArrayList<>();
    private int signatureGroup = -1;
    private boolean unlocked;

    /** A unit with its code (F150), its VIN and the 8-byte SVK entries of its CAFD and BTLD. */
    public UdsCodingUnit(int code, String vin, byte[] cafd, byte[] btld) {
        super(code);
        this.bootLoader = btld;
        dids.put(0xF190, vin.getBytes(StandardCharsets.US_ASCII));
        byte[] svk = new byte[33];
        svk[0] = 0x01;
        svk[1] = 0x01;
        svk[3] = 0x02;
        svk[4] = 0x21;
        svk[5] = 0x06;
        svk[6] = 0x15;
        svk[9] = 0x08;
        svk[16] = 0x1E;
        System.arraycopy(cafd, 0, svk, 17, 8);
        System.arraycopy(btld, 0, svk, 25, 8);
        dids.put(0xF101, svk);
        dids.put(0x37FE, bytes(0x01, 0x21, 0x06, 0x15, 0x00, 0x00, 0x01));
        dids.put(0x37FF, bytes(0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x02, 0x00, 0x00, 0x03, 0x00, 0x00,
                0x04, 0x00, 0x00));
    }

    /** Adds a coding group with its data. */
    public UdsCodingUnit withGroup(int groupCode, int... data) {
        groups.add(groupCode);
        dids.put(groupCode, bytes(data));
        return this;
    }

    /** Adds the signature group, signed over the groups added before it. */
    public UdsCodingUnit withSignature(int groupCode) {
        signatureGroup = groupCode;
        dids.put(groupCode, signature());
        return this;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public synchronized byte[] answer(Bike.Link link, byte[] request) {
        if (request.length >= 1 && (request[0] & 0xFF) == 0x11) {
            session = 1;
            unlocked = false;
        }
        return super.answer(link, request);
    }

    @Override
    protected byte[] readDids(byte[] request) {
        dids.put(0xF186, bytes(session, 0x00));
        return super.readDids(request);
    }

    @Override
    protected byte[] security(byte[] request) {
        if (request.length >= 2 && (request[1] & 0xFF) == 0x02) {
            byte[] key = Arrays.copyOfRange(request, 2, request.length);
            byte[] expected = new byte[SEED.length];
            for (int i = 0; i < SEED.length; i++) {
                expected[i] = (byte) (SEED[i] ^ bootLoader[i]);
            }
            if (!Arrays.equals(key, expected)) return negative(0x27, 0x35);
            unlocked = true;
            return bytes(0x67, 0x02);
        }
        return super.security(request);
    }

    @Override
    protected byte[] writeDid(byte[] request) {
        if (request.length < 4) return negative(0x2E, 0x13);
        int did = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        if (did == 0x37FE) {
            super.writeDid(request);
            return bytes(0x7E, 0x37, 0xFE);
        }
        if (did != signatureGroup && !groups.contains(did)) return super.writeDid(request);
        if (session != 0x41 || !unlocked) return negative(0x2E, 0x33);
        if (did == signatureGroup && !Arrays.equals(Arrays.copyOfRange(request, 3, request.length), signature())) {
            return negative(0x2E, 0x31);
        }
        return super.writeDid(request);
    }

    /** The CRC-32 of the boot loader's SVK bytes and every coding group's code and data. */
    private byte[] signature() {
        CRC32 crc = new CRC32();
        crc.update(bootLoader);
        for (int group : groups) {
            crc.update(new byte[]{(byte) (group >> 8), (byte) group});
            crc.update(dids.get(group));
        }
        long value = crc.getValue();
        return bytes((int) (value >> 24) & 0xFF, (int) (value >> 16) & 0xFF, (int) (value >> 8) & 0xFF, (int) value & 0xFF);
    }
}
