package standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in KWP2000 control unit on the K-line (ISO 14230): it starts and stops communication,
 * identifies itself, and answers from its local and common identifiers, its fault memory and its
 * routine and actuator state, storing what is written.
 */
public class KLineUnit implements Bike.ControlUnit {
    /**
     * One stored fault: 2 code bytes and the status byte, how often it occurred, and the unit's
     * environment data recorded with it.
     */
    public static final class Fault {
        public final int code;
        public int status;
        public int frequency = 1;
        public byte[] environment = new byte[0];

        public Fault(int code, int status) {
            this.code = code;
            this.status = status;
        }

        public Fault(int code, int status, int frequency, byte[] environment) {
            this(code, status);
            this.frequency = frequency;
            this.environment = environment;
        }
    }

    protected final Map<Integer, byte[]> identifications = new ConcurrentHashMap<>();
    protected final Map<Integer, byte[]> localIds = new ConcurrentHashMap<>();
    protected final Map<Integer, byte[]> commonIds = new ConcurrentHashMap<>();
    protected final List<Fault> faults = new ArrayList<>();
    protected final Map<Integer, Integer> routines = new ConcurrentHashMap<>();
    protected final Map<Integer, byte[]> actuators = new ConcurrentHashMap<>();
    protected boolean communicating;
    protected int mode = 0x81;

    /**
     * A unit whose identification (1A 80) carries code, big-endian, at bytes 10 and 11 of the
     * answer, after the part number (4 to 7), hardware number and coding index; then the bus
     * index, the production date (BCD year, month, day), the supplier and the software,
     * hardware, interface and patch versions (3 bytes each, to byte 30).
     */
    public KLineUnit(int code) {
        identifications.put(0x80, new byte[]{0x00, 0x00, 0x07, 0x69, 0x12, 0x34, 0x01, 0x02,
                (byte) (code >> 8), (byte) code, 0x10, 0x20, 0x20, 0x11, 0x05, 0x11, 0x09,
                1, 5, 0, 2, 1, 0, 1, 0, 0, 0, 0, 3});
    }

    public Map<Integer, byte[]> getLocalIds() {
        return localIds;
    }

    public Map<Integer, byte[]> getCommonIds() {
        return commonIds;
    }

    public synchronized List<Fault> getFaults() {
        return faults;
    }

    public Map<Integer, byte[]> getActuators() {
        return actuators;
    }

    public Map<Integer, Integer> getRoutines() {
        return routines;
    }

    @Override
    public synchronized byte[] answer(Bike.Link link, byte[] request) {
        if (request.length == 0) {
            return null;
        }
        int sid = request[0] & 0xFF;
        switch (sid) {
            case 0x81:
                communicating = true;
                return bytes(0xC1, 0xEF, 0x8F);
            case 0x82:
                communicating = false;
                return bytes(0xC2);
            case 0x3E:
                return bytes(0x7E);
            case 0x10:
                mode = request.length > 1 ? request[1] & 0xFF : 0x81;
                return bytes(0x50, mode);
            case 0x20:
                mode = 0x81;
                return bytes(0x60);
            case 0x11:
                return bytes(0x51);
            case 0x1A:
                return withId(0x5A, request, identifications);
            case 0x21:
                return readLocal(request);
            case 0x22:
                return readCommon(request);
            case 0x2E:
                return writeCommon(request);
            case 0x3B:
                return writeLocal(request);
            case 0x18:
                return readFaults();
            case 0x17:
                return faultStatus(request);
            case 0x14:
                faults.clear();
                return bytes(0x54, 0xFF, 0x00);
            case 0x27:
                return (request.length > 1 && (request[1] & 1) == 1)
                        ? bytes(0x67, request[1] & 0xFF, 0x12, 0x34, 0x56, 0x78) : bytes(0x67, 0x02, 0x34);
            case 0x30:
                return isAdaptationReset(request) ? resetAdaptation(request) : ioControl(request);
            case 0x31:
                return routine(request);
            default:
                return negative(sid, 0x11);
        }
    }

    private static byte[] withId(int positive, byte[] request, Map<Integer, byte[]> values) {
        if (request.length < 2) return negative(request[0] & 0xFF, 0x12);
        byte[] value = values.get(request[1] & 0xFF);
        if (value == null) return negative(request[0] & 0xFF, 0x31);
        return concat(bytes(positive, request[1] & 0xFF), value);
    }

    /** 21 id: the value stored at a local identifier; a unit whose values are live overrides it. */
    protected byte[] readLocal(byte[] request) {
        return withId(0x61, request, localIds);
    }

    protected byte[] readCommon(byte[] request) {
        if (request.length < 3) return negative(0x22, 0x12);
        int id = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        byte[] value = commonIds.get(id);
        if (value == null) return negative(0x22, 0x31);
        return concat(bytes(0x62, request[1] & 0xFF, request[2] & 0xFF), value);
    }

    protected byte[] writeCommon(byte[] request) {
        if (request.length < 4) return negative(0x2E, 0x12);
        int id = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        byte[] value = new byte[request.length - 3];
        System.arraycopy(request, 3, value, 0, value.length);
        commonIds.put(id, value);
        return bytes(0x6E, request[1] & 0xFF, request[2] & 0xFF);
    }

    protected byte[] writeLocal(byte[] request) {
        if (request.length < 3) return negative(0x3B, 0x12);
        byte[] value = new byte[request.length - 2];
        System.arraycopy(request, 2, value, 0, value.length);
        localIds.put(request[1] & 0xFF, value);
        return bytes(0x7B, request[1] & 0xFF);
    }

    protected byte[] readFaults() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x58);
        out.write(faults.size());
        for (Fault f : faults) {
            out.write(f.code >> 8);
            out.write(f.code);
            out.write(f.status);
        }
        return out.toByteArray();
    }

    protected byte[] faultStatus(byte[] request) {
        if (request.length < 3) return negative(0x17, 0x12);
        int code = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        for (Fault f : faults) {
            if (f.code == code) {
                return concat(bytes(0x57, 1, f.code >> 8, f.code, f.status, f.frequency), f.environment);
            }
        }
        return bytes(0x57, 0);
    }

    protected byte[] ioControl(byte[] request) {
        if (request.length < 3) return negative(0x30, 0x12);
        actuatorRequests.add(request.clone());
        if (engineRunning) return negative(0x30, 0x22);
        byte[] state = new byte[request.length - 2];
        System.arraycopy(request, 2, state, 0, state.length);
        actuators.put(request[1] & 0xFF, state);
        return concat(bytes(0x70), java.util.Arrays.copyOfRange(request, 1, request.length));
    }

    protected byte[] routine(byte[] request) {
        if (request.length < 2) return negative(0x31, 0x12);
        int id = request[1] & 0xFF;
        routines.put(id, routines.getOrDefault(id, 0) + 1);
        return bytes(0x71, id, 0x00, 0x00);
    }

    protected static byte[] concat(byte[] a, byte[] b) {
        byte[] result = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    protected static byte[] negative(int sid, int code) {
        return bytes(0x7F, sid, code);
    }

    protected static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /** Learned value of each adaptation, by its local identifier. */
    protected final Map<Integer, Integer> adaptations = new ConcurrentHashMap<>();
    /** While the engine runs the unit refuses actuator requests and adaption resets. */
    public volatile boolean engineRunning;

    public Map<Integer, Integer> getAdaptations() {
        return adaptations;
    }

    public int getMode() {
        return mode;
    }

    /** A running engine makes the unit refuse adaptation resets. */
    public void setEngineRunning(boolean running) {
        engineRunning = running;
    }

    /** 30 id 04: reset the adaptation at a local identifier to its default. */
    protected boolean isAdaptationReset(byte[] request) {
        return request.length == 3 && (request[2] & 0xFF) == 0x04 && adaptations.containsKey(request[1] & 0xFF);
    }

    /**
     * Resets the learned value; only in the diagnostic session (10 89) and with the engine off,
     * else the conditions are not correct.
     */
    protected byte[] resetAdaptation(byte[] request) {
        if (mode != 0x89 || engineRunning) return negative(0x30, 0x22);
        adaptations.put(request[1] & 0xFF, 0);
        return bytes(0x70, request[1] & 0xFF, 0x04);
    }

    /** Every actuator request this unit received, in order (a test reads on and off from it). */
    public final List<byte[]> actuatorRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
}
