package standin;

/**
 * A stand-in tyre pressure control unit: besides the common UDS answers it keeps the ids of the
 * front and rear wheel sensors (written under E0 81 and E0 82, both read together under E0 75,
 * all bits set for none), and learns them: after the learn routine (B0 31) the check routine
 * (B0 30, position 0 or 1 in byte 4) listens to that wheel; its results report 1 while it
 * listens, then 3 with the id the wheel's sensor sends stored, or 2 when the wheel sends none.
 */
public class TyrePressureUnit extends UdsUnit {
    /** Results requests the check listens before it decides. */
    private static final int LISTEN_POLLS = 2;
    /** The ids the front and rear wheels' sensors send, -1 for none. */
    private final long[] wheelSensors = {1234001L, 1234002L};
    private int listening = -1;
    private int polls;

    public TyrePressureUnit(int code) {
        super(code);
        dids.put(0xE081, bytes(0xFF, 0xFF, 0xFF, 0xFF));
        dids.put(0xE082, bytes(0xFF, 0xFF, 0xFF, 0xFF));
    }

    /** The sensor id stored for position 1 (front) or 2 (rear). */
    public long getSensorId(int position) {
        byte[] id = dids.get(position == 1 ? 0xE081 : 0xE082);
        return ((id[0] & 0xFFL) << 24) | ((id[1] & 0xFF) << 16) | ((id[2] & 0xFF) << 8) | (id[3] & 0xFF);
    }

    @Override
    protected byte[] readDids(byte[] request) {
        if (request.length == 3 && (request[1] & 0xFF) == 0xE0 && (request[2] & 0xFF) == 0x75) {
            byte[] front = dids.get(0xE081);
            byte[] rear = dids.get(0xE082);
            return bytes(0x62, 0xE0, 0x75, front[0] & 0xFF, front[1] & 0xFF, front[2] & 0xFF, front[3] & 0xFF,
                    rear[0] & 0xFF, rear[1] & 0xFF, rear[2] & 0xFF, rear[3] & 0xFF);
        }
        return super.readDids(request);
    }

    @Override
    protected byte[] writeDid(byte[] request) {
        int did = request.length < 3 ? 0 : ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        if ((did == 0xE081 || did == 0xE082) && request.length != 7) return negative(0x2E, 0x13);
        return super.writeDid(request);
    }

    /** The id the sensor in the wheel at position 1 (front) or 2 (rear) sends, -1 for none. */
    public synchronized void setWheelSensor(int position, long id) {
        wheelSensors[position - 1] = id;
    }

    @Override
    protected byte[] routine(byte[] request) {
        int id = request.length < 4 ? 0 : ((request[2] & 0xFF) << 8) | (request[3] & 0xFF);
        int control = request.length < 2 ? 0 : request[1] & 0xFF;
        if (id == 0xB030 && control == 0x01 && request.length > 4 && (request[4] & 0xFF) < 2) {
            listening = request[4] & 0xFF;
            polls = 0;
            return bytes(0x71, 0x01, 0xB0, 0x30, listening);
        }
        if (id == 0xB030 && control == 0x03) {
            if (listening < 0) return negative(0x31, 0x24);
            long sensor = wheelSensors[listening];
            int status = ++polls < LISTEN_POLLS ? 1 : sensor < 0 ? 2 : 3;
            if (status == 3) {
                dids.put(0xE081 + listening, bytes((int) (sensor >> 24), (int) (sensor >> 16), (int) (sensor >> 8), (int) sensor));
            }
            return bytes(0x71, 0x03, 0xB0, 0x30, listening, status);
        }
        return super.routine(request);
    }
}
