/*
 * Immutable pair of a segment's key and its length in bytes.
 */
package cache;

public final class BufferSegment {
    public final String key;
    public final long length;

    public BufferSegment(String key, long length) {
        this.key = key;
        this.length = length;
    }
}
