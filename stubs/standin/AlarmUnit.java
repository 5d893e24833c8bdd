package standin;

/**
 * A stand-in K25 anti-theft alarm (KWP, also the unit behind the K25 tyre pressure control):
 * besides its coding it keeps the ids of four radio transmitters, 24 bits each (all bits set for
 * none), positions 1 and 2 in local record 11, 3 and 4 in record 13 (read with 21, written with
 * 3B, both ids of a record at once). 31 FB 03 picks a position (byte 3); 31 FB 01 starts listening
 * there; its status (21 FB, byte 3 of the answer) reads 1 while it listens, then 3 when the stored
 * transmitter was heard, 4 when another one was, 2 when none was.
 */
public class AlarmUnit extends KLineCodingUnit {
    /** Status reads the test listens before it decides. */
    private static final int LISTEN_POLLS = 2;
    /** The ids the transmitters in range at positions 1 to 4 send, -1 for none. */
    private final long[] transmitters = {1234001L, 1234002L, -1, -1};
    private int position = 1;
    private int status;
    private int polls;

    public AlarmUnit(int code, String vin, int variant) {
        super(code, vin, variant);
        localIds.put(0x11, bytes(0x12, 0xD4, 0x51, 0x12, 0xD4, 0x52));
        localIds.put(0x13, bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF));
    }

    /** The id stored for position 1 to 4. */
    public int getTransmitterId(int position) {
        byte[] record = localIds.get(position < 3 ? 0x11 : 0x13);
        int at = position % 2 == 1 ? 0 : 3;
        return ((record[at] & 0xFF) << 16) | ((record[at + 1] & 0xFF) << 8) | (record[at + 2] & 0xFF);
    }

    /** The id the transmitter in range at position 1 to 4 sends, -1 for none. */
    public synchronized void setTransmitter(int position, long id) {
        transmitters[position - 1] = id;
    }

    @Override
    protected byte[] readLocal(byte[] request) {
        if (request.length >= 2 && (request[1] & 0xFF) == 0xFB) {
            if (status == 1 && ++polls >= LISTEN_POLLS) {
                long heard = transmitters[position - 1];
                status = heard < 0 ? 2 : heard == getTransmitterId(position) ? 3 : 4;
            }
            return bytes(0x61, 0xFB, 0x01, status);
        }
        return super.readLocal(request);
    }

    @Override
    protected byte[] writeLocal(byte[] request) {
        int record = request.length < 2 ? 0 : request[1] & 0xFF;
        if ((record == 0x11 || record == 0x13) && request.length != 8) return negative(0x3B, 0x13);
        return super.writeLocal(request);
    }

    @Override
    protected byte[] routine(byte[] request) {
        if (request.length >= 4 && (request[1] & 0xFF) == 0xFB) {
            int at = request[3] & 0xFF;
            if (at < 1 || at > 4) return negative(0x31, 0x31);
            if ((request[2] & 0xFF) == 0x03) {
                position = at;
                status = 0;
            } else if ((request[2] & 0xFF) == 0x01 && at == position) {
                status = 1;
                polls = 0;
            } else {
                return negative(0x31, 0x22);
            }
            return bytes(0x71, 0xFB, request[2] & 0xFF, at);
        }
        return super.routine(request);
    }
}
