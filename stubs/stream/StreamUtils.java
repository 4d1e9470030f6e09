// Stand-in for the library helper that closes a Closeable quietly
package stream;

import java.io.Closeable;

public final class StreamUtils {
    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
