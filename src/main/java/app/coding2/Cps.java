package app.coding2;

import java.util.Arrays;

/**
 * The coding check stamp of a UDS unit: the 10-byte answer to its read (0x62, the two
 * identifier bytes and 7 stamp bytes). It is written back behind the write request after coding.
 */
public final class Cps {
    private final byte[] data;

    public Cps(byte[] data) {
        this.data = data;
    }

    /** Only a full 10-byte answer holds a stamp. */
    public boolean isValid() {
        return data.length == 10;
    }

    /** The write request followed by the 7 stamp bytes; the request array is not changed. */
    public byte[] writeInto(byte[] command) {
        byte[] stamp = isValid() ? Arrays.copyOfRange(data, 3, 10) : new byte[0];
        byte[] result = Arrays.copyOf(command, command.length + stamp.length);
        System.arraycopy(stamp, 0, result, command.length, stamp.length);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Cps && Arrays.equals(data, ((Cps) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
