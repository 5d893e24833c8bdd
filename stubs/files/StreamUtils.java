package files;

import java.io.InputStream;
import kotlin.io.ByteStreamsKt;

/** Stand-in for kotlin.io.ByteStreamsKt under a renamed name. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] readBytes(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }
}
