package standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in UDS control unit (ISO 14229 over CAN): it answers from its data identifiers, its
 * fault memory, its session and its routine and actuator state, and stores what is written.
 */
public class UdsUnit implements Bike.ControlUnit {
    /**
     * One stored fault: 3 code bytes and the status byte, with its extended data: how often it
     * occurred and the mileage (km) at its last occurrence.
     */
    public static final class Fault {
        public final int code;
        public int status;
        public int frequency = 1;
        public int mileage;

        public Fault(int code, int status) {
            this.code = code;
            this.status = status;
        }

        public Fault(int code, int status, int frequency, int mileage) {
            this(code, status);
            this.frequency = frequency;
            this.mileage = mileage;
        }
    }

    protected final Map<Integer, byte[]> dids = new ConcurrentHashMap<>();
    protected final List<Fault> faults = new ArrayList<>();
    protected final Map<Integer, Integer> routines = new ConcurrentHashMap<>();
    protected final Map<Integer, byte[]> actuators = new ConcurrentHashMap<>();
    protected int session = 1;

    /**
     * A unit that identifies itself by the 3-byte code it answers for F150, and for its
     * identification by its part number (F187), hardware and software version in hundredths
     * (F193, F195) and serial number (F18C), the part and serial number made from the code.
     */
    public UdsUnit(int code) {
        dids.put(0xF150, new byte[]{(byte) (code >> 16), (byte) (code >> 8), (byte) code});
        int part = 8500000 + (code & 0xFFFF);
        int serial = 10000000 + code;
        dids.put(0xF187, bytes(part >> 24, part >> 16, part >> 8, part));
        dids.put(0xF193, bytes(0, 200));
        dids.put(0xF195, bytes(322 >> 8, 322 & 0xFF));
        dids.put(0xF18C, bytes(serial >> 24, serial >> 16, serial >> 8, serial));
    }

    public Map<Integer, byte[]> getDids() {
        return dids;
    }

    public synchronized List<Fault> getFaults() {
        return faults;
    }

    public Map<Integer, byte[]> getActuators() {
        return actuators;
    }

    public int getSession() {
        return session;
    }

    @Override
    public synchronized byte[] answer(Bike.Link link, byte[] request) {
        if (request.length == 0) {
            return null;
        }
        int sid = request[0] & 0xFF;
        switch (sid) {
            case 0x10:
                if (request.length < 2) return negative(sid, 0x13);
                session = request[1] & 0xFF;
                return bytes(0x50, session, 0x00, 0x32, 0x01, 0xF4);
            case 0x11:
                return request.length < 2 ? negative(sid, 0x13) : bytes(0x51, request[1] & 0xFF);
            case 0x3E:
                return bytes(0x7E, request.length > 1 ? request[1] & 0xFF : 0);
            case 0x14:
                faults.clear();
                return bytes(0x54);
            case 0x19:
                return readFaults(request);
            case 0x22:
                return readDids(request);
            case 0x2E:
                return isAdaptionReset(request) ? resetAdaptions(request) : writeDid(request);
            case 0x27:
                return security(request);
            case 0x31:
                return routine(request);
            case 0x2F:
                return ioControl(request);
            default:
                return negative(sid, 0x11);
        }
    }

    protected byte[] readDids(byte[] request) {
        if (request.length < 3 || request.length % 2 == 0) return negative(0x22, 0x13);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x62);
        for (int i = 1; i + 1 < request.length; i += 2) {
            int did = ((request[i] & 0xFF) << 8) | (request[i + 1] & 0xFF);
            byte[] value = value(did);
            if (value == null) return negative(0x22, 0x31);
            out.write(request[i]);
            out.write(request[i + 1]);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    protected byte[] writeDid(byte[] request) {
        if (request.length < 4) return negative(0x2E, 0x13);
        int did = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        byte[] value = new byte[request.length - 3];
        System.arraycopy(request, 3, value, 0, value.length);
        dids.put(did, value);
        return bytes(0x6E, request[1] & 0xFF, request[2] & 0xFF);
    }

    protected byte[] readFaults(byte[] request) {
        if (request.length < 2) return negative(0x19, 0x13);
        int sub = request[1] & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x59);
        out.write(sub);
        if (sub == 0x02) {
            out.write(0xFF);
            for (Fault f : faults) {
                writeCode(out, f);
            }
            return out.toByteArray();
        }
        if (sub == 0x06 && request.length >= 5) {
            return extendedData(request);
        }
        if (sub == 0x04 && request.length >= 5) {
            int code = ((request[2] & 0xFF) << 16) | ((request[3] & 0xFF) << 8) | (request[4] & 0xFF);
            for (Fault f : faults) {
                if (f.code == code) {
                    writeCode(out, f);
                    out.write(request.length > 5 ? request[5] & 0xFF : 0xFF);
                    return out.toByteArray();
                }
            }
            return negative(0x19, 0x31);
        }
        return negative(0x19, 0x12);
    }

    /**
     * 59 06, the fault's code and status, then extended data record 01: the mileage (2 bytes, in
     * 10 km), the frequency, and the operation cycles since the fault last failed.
     */
    protected byte[] extendedData(byte[] request) {
        int code = ((request[2] & 0xFF) << 16) | ((request[3] & 0xFF) << 8) | (request[4] & 0xFF);
        for (Fault f : faults) {
            if (f.code == code) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(0x59);
                out.write(0x06);
                writeCode(out, f);
                int tens = f.mileage / 10;
                out.write(0x01);
                out.write(tens >> 8);
                out.write(tens);
                out.write(Math.min(f.frequency, 0xFF));
                out.write(0x00);
                out.write((f.status & 0x01) == 0 ? 1 : 0);
                return out.toByteArray();
            }
        }
        return negative(0x19, 0x31);
    }

    private static void writeCode(ByteArrayOutputStream out, Fault f) {
        out.write(f.code >> 16);
        out.write(f.code >> 8);
        out.write(f.code);
        out.write(f.status);
    }

    protected byte[] security(byte[] request) {
        if (request.length < 2) return negative(0x27, 0x13);
        if ((request[1] & 1) == 1) {
            return bytes(0x67, request[1] & 0xFF, 0x12, 0x34, 0x56, 0x78, 0x9A, 0xBC, 0xDE, 0xF0);
        }
        return bytes(0x67, request[1] & 0xFF);
    }

    protected byte[] routine(byte[] request) {
        if (request.length < 4) return negative(0x31, 0x13);
        int id = ((request[2] & 0xFF) << 8) | (request[3] & 0xFF);
        int control = request[1] & 0xFF;
        if (control == 0x01) {
            routines.put(id, 1);
        } else if (control == 0x02) {
            routines.put(id, 0);
        }
        int state = routines.getOrDefault(id, 0);
        return bytes(0x71, control, request[2] & 0xFF, request[3] & 0xFF, state);
    }

    protected byte[] ioControl(byte[] request) {
        if (request.length < 4) return negative(0x2F, 0x13);
        actuatorRequests.add(request.clone());
        if (engineRunning) return negative(0x2F, 0x22);
        int did = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        byte[] state = new byte[request.length - 3];
        System.arraycopy(request, 3, state, 0, state.length);
        actuators.put(did, state);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x6F);
        out.write(request, 1, request.length - 1);
        return out.toByteArray();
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

    /** The current value of a data identifier, or null when the unit has none. */
    protected byte[] value(int did) {
        return dids.get(did);
    }

    /** Data identifier whose write resets the adaptions its 4-byte mask names. */
    public static final int ADAPTION_RESET = 0x6240;
    /** The routine that completes an adaption after its reset (31 01 AD 05; 31 03 AD 05 asks). */
    public static final int ADAPTION_COMPLETE = 0xAD05;
    /** Learned value of each adaption, by the bit of the reset mask that names it. */
    protected final Map<Integer, Integer> adaptions = new ConcurrentHashMap<>();
    /** While the engine runs the unit refuses actuator requests and adaption resets. */
    public volatile boolean engineRunning;

    public Map<Integer, Integer> getAdaptions() {
        return adaptions;
    }

    /** A running engine makes the unit refuse adaption resets. */
    public void setEngineRunning(boolean running) {
        engineRunning = running;
    }

    protected boolean isAdaptionReset(byte[] request) {
        return request.length == 7 && ((request[1] & 0xFF) << 8 | (request[2] & 0xFF)) == ADAPTION_RESET;
    }

    /**
     * Resets the learned value of each adaption whose bit the mask sets and marks the completion
     * routine as not run; an unknown adaption or a running engine refuses the request.
     */
    protected byte[] resetAdaptions(byte[] request) {
        if (engineRunning) return negative(0x2E, 0x22);
        int mask = ((request[3] & 0xFF) << 24) | ((request[4] & 0xFF) << 16) | ((request[5] & 0xFF) << 8) | (request[6] & 0xFF);
        for (int bit = 0; bit < 32; bit++) {
            if ((mask & (1 << bit)) != 0 && !adaptions.containsKey(1 << bit)) return negative(0x2E, 0x31);
        }
        for (int bit = 0; bit < 32; bit++) {
            if ((mask & (1 << bit)) != 0) adaptions.put(1 << bit, 0);
        }
        routines.put(ADAPTION_COMPLETE, 0);
        dids.put(ADAPTION_RESET, java.util.Arrays.copyOfRange(request, 3, 7));
        return bytes(0x6E, request[1] & 0xFF, request[2] & 0xFF);
    }

    /** Every actuator request this unit received, in order (a test reads on and off from it). */
    public final List<byte[]> actuatorRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
}
