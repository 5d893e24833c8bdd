package app.bits;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream bit by bit, the highest bit of each byte first.
 */
public final class BitReader {
    private final InputStream input;
    private int current;
    private int bitsLeft;

    public BitReader(InputStream input) {
        this.input = input;
    }

    /** The next count bits as a number; the end of the stream throws IOException. */
    public int readBits(int count) throws IOException {
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (bitsLeft == 0) {
                current = input.read();
                if (current < 0) throw new IOException("End of stream");
                bitsLeft = 8;
            }
            bitsLeft--;
            value = (value << 1) | ((current >> bitsLeft) & 1);
        }
        return value;
    }
}
