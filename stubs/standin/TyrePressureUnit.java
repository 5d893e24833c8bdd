package standin;

/**
 * A stand-in tyre pressure control unit: besides the common UDS answers it keeps the ids of the
 * front and rear wheel sensors (written under E0 81 and E0 82, both read together under E0 75,
 * all bits set for none), and learns them: the learn routine (B0 31, position 0 or 1 in byte 4)
 * stores the id the wheel's sensor sends at once, or is refused when the wheel sends none; the
 * check routine (B0 30) listens to that wheel, its results report 1 while it listens, then 3 with
 * the id the wheel's sensor sends stored, or 2 when the wheel sends none.
 */
public class TyrePressureUnit extends UdsUnit {
    /** Results requests the check listens before it decides. */
    private static final int LISTEN_POLLS = 2;
    /** Per pair of positions: the identifier reading both, then the one writing each. */
    private final int[] pairs;
    /** The ids the sensors at the positions send, -1 for none. */
    private final long[] senders;
    private int listening = -1;
    private int polls;

    public TyrePressureUnit(int code) {
        this(code, new int[]{0xE075, 0xE081, 0xE082}, 1234001L, 1234002L);
    }

    /** A unit with the given pairs (read, write first, write second) and the ids its positions send. */
    protected TyrePressureUnit(int code, int[] pairs, long... senders) {
        super(code);
        this.pairs = pairs;
        this.senders = senders;
        for (int position = 1; position <= senders.length; position++) {
            dids.put(slot(position), bytes(0xFF, 0xFF, 0xFF, 0xFF));
        }
    }

    /** The identifier the id of a position (from 1) is written under. */
    private int slot(int position) {
        return pairs[(position - 1) / 2 * 3 + 1 + (position - 1) % 2];
    }

    /** The sensor id stored for a position from 1 (on the tyre pressure unit 1 front, 2 rear). */
    public long getSensorId(int position) {
        byte[] id = dids.get(slot(position));
        return ((id[0] & 0xFFL) << 24) | ((id[1] & 0xFF) << 16) | ((id[2] & 0xFF) << 8) | (id[3] & 0xFF);
    }

    @Override
    protected byte[] readDids(byte[] request) {
        int did = request.length != 3 ? 0 : ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        for (int i = 0; i < pairs.length; i += 3) {
            if (pairs[i] == did) {
                byte[] first = dids.get(pairs[i + 1]);
                byte[] second = dids.get(pairs[i + 2]);
                return bytes(0x62, did >> 8, did, first[0] & 0xFF, first[1] & 0xFF, first[2] & 0xFF, first[3] & 0xFF,
                        second[0] & 0xFF, second[1] & 0xFF, second[2] & 0xFF, second[3] & 0xFF);
            }
        }
        return super.readDids(request);
    }

    @Override
    protected byte[] writeDid(byte[] request) {
        int did = request.length < 3 ? 0 : ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        for (int position = 1; position <= senders.length; position++) {
            if (slot(position) == did && request.length != 7) return negative(0x2E, 0x13);
        }
        return super.writeDid(request);
    }

    /** Sets the id the sensor at a position from 1 sends, -1 for none. */
    public synchronized void setWheelSensor(int position, long id) {
        senders[position - 1] = id;
    }

    private void store(int index) {
        long sensor = senders[index];
        dids.put(slot(index + 1), bytes((int) (sensor >> 24), (int) (sensor >> 16), (int) (sensor >> 8), (int) sensor));
    }

    @Override
    protected byte[] routine(byte[] request) {
        int id = request.length < 4 ? 0 : ((request[2] & 0xFF) << 8) | (request[3] & 0xFF);
        int control = request.length < 2 ? 0 : request[1] & 0xFF;
        int index = request.length > 4 ? request[4] & 0xFF : -1;
        if (id == 0xB031 && control == 0x01 && index >= 0 && index < senders.length) {
            if (senders[index] < 0) return negative(0x31, 0x22);
            store(index);
            return bytes(0x71, 0x01, 0xB0, 0x31, index);
        }
        if (id == 0xB030 && control == 0x01 && index >= 0 && index < senders.length) {
            listening = index;
            polls = 0;
            return bytes(0x71, 0x01, 0xB0, 0x30, listening);
        }
        if (id == 0xB030 && control == 0x03) {
            if (listening < 0) return negative(0x31, 0x24);
            int status = ++polls < LISTEN_POLLS ? 1 : senders[listening] < 0 ? 2 : 3;
            if (status == 3) store(listening);
            return bytes(0x71, 0x03, 0xB0, 0x30, listening, status);
        }
        return super.routine(request);
    }
}
