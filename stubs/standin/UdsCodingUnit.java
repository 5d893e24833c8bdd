package standin;

import static standin.UdsUnit.bytes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * The coding of a stand-in UDS control unit, answered in front of the unit itself: its vehicle
 * identification number (F190), its SVK (F101) with the coding file (CAFD) and the boot loader
 * (BTLD) it runs, its coding check stamp (37FE), its coding status (37FF), its session (F186) and
 * its coding groups, each under its group code, the last of them the signature. Coding groups are
 * written only in the coding session (41) after the security access, whose key is the seed XOR
 * the boot loader's 8 SVK bytes; the signature is taken only when it is the CRC-32 of those 8
 * bytes and every other group's code and data. The stamp write is answered 7E 37 FE. Every other
 * request goes to the unit.
 */
public class UdsCodingUnit implements Bike.ControlUnit {
    private static final byte[] SEED = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};

    private final Bike.ControlUnit unit;
    private final byte[] bootLoader;
    private final Map<Integer, byte[]> dids = new ConcurrentHashMap<>();
    private final List<Integer> groups = new ArrayList<>();
    private int signatureGroup = -1;
    private int session = 1;
    private boolean unlocked;

    /** The coding of unit, with its VIN and the 8-byte SVK entries of its CAFD and BTLD. */
    public UdsCodingUnit(Bike.ControlUnit unit, String vin, byte[] cafd, byte[] btld) {
        this.unit = unit;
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

    /** The unit whose coding this answers. */
    public Bike.ControlUnit getUnit() {
        return unit;
    }

    public Map<Integer, byte[]> getDids() {
        return dids;
    }

    @Override
    public synchronized byte[] answer(Bike.Link link, byte[] request) {
        int sid = request.length > 0 ? request[0] & 0xFF : -1;
        if (sid == 0x10 && request.length >= 2) {
            session = request[1] & 0xFF;
        } else if (sid == 0x11) {
            session = 1;
            unlocked = false;
        } else if (sid == 0x27 && request.length >= 2) {
            return security(request);
        } else if (sid == 0x22 && request.length == 3) {
            int did = did(request);
            if (did == 0xF186) return bytes(0x62, 0xF1, 0x86, session, 0x00);
            byte[] value = dids.get(did);
            if (value != null) {
                byte[] answer = Arrays.copyOf(request, 3 + value.length);
                answer[0] = 0x62;
                System.arraycopy(value, 0, answer, 3, value.length);
                return answer;
            }
        } else if (sid == 0x2E && request.length >= 4 && dids.containsKey(did(request))) {
            return write(request);
        }
        return unit.answer(link, request);
    }

    private byte[] security(byte[] request) {
        if ((request[1] & 1) == 1) {
            byte[] answer = Arrays.copyOf(bytes(0x67, request[1] & 0xFF), 2 + SEED.length);
            System.arraycopy(SEED, 0, answer, 2, SEED.length);
            return answer;
        }
        byte[] expected = new byte[SEED.length];
        for (int i = 0; i < SEED.length; i++) {
            expected[i] = (byte) (SEED[i] ^ bootLoader[i]);
        }
        if (!Arrays.equals(Arrays.copyOfRange(request, 2, request.length), expected)) return bytes(0x7F, 0x27, 0x35);
        unlocked = true;
        return bytes(0x67, request[1] & 0xFF);
    }

    private byte[] write(byte[] request) {
        int did = did(request);
        byte[] value = Arrays.copyOfRange(request, 3, request.length);
        if (did == 0x37FE) {
            dids.put(did, value);
            return bytes(0x7E, 0x37, 0xFE);
        }
        if (!groups.contains(did) && did != signatureGroup) return unit.answer(Bike.Link.UDS, request);
        if (session != 0x41 || !unlocked) return bytes(0x7F, 0x2E, 0x33);
        if (did == signatureGroup && !Arrays.equals(value, signature())) return bytes(0x7F, 0x2E, 0x31);
        dids.put(did, value);
        return bytes(0x6E, request[1] & 0xFF, request[2] & 0xFF);
    }

    private static int did(byte[] request) {
        return ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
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
