package standin;

/**
 * A stand-in tyre pressure control unit: besides the common UDS answers it keeps the ids of the
 * front and rear wheel sensors (written under E0 81 and E0 82, both read together under E0 75,
 * all bits set for none).
 */
public class TyrePressureUnit extends UdsUnit {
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
}
