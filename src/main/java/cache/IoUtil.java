/*
 * Static helper that closes a resource without letting a close failure reach the caller.
 */
package cache;

import java.io.Closeable;

public final class IoUtil {
    /**
     * Closes, ignoring null and any exception other than an Error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
