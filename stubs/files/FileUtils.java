package files;

import java.io.File;
import kotlin.io.FilesKt;

/** Stand-in for kotlin.io.FilesKt under a renamed name: {@code child} is resolve. */
public final class FileUtils {
    private FileUtils() {
    }

    public static File child(File parent, String name) {
        return FilesKt.resolve(parent, name);
    }

    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }
}
