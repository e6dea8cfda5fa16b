/*
 * Tracks segments and their total size alongside a journal. removeSegment appends a REMOVE line
 * and counts it. Once needsRebuild agrees, rebuild replaces the journal with one CLEAN line per
 * live segment.
 */
package cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Segments kept in least-recently-used order up to maxSize bytes, with a journal of operations
 * that is rebuilt from the live segments once enough operations have piled up.
 */
public final class WriteBuffer {
    /**
     * Access order (the third argument true) makes iteration run from least to most recently used,
     * and a get counts as a use.
     */
    public final LinkedHashMap<String, BufferSegment> segments = new LinkedHashMap<>(0, 0.75f, true);
    public final List<String> journal = new ArrayList<>();
    public final long maxSize;
    public long size;
    public int pendingOps;
    public boolean initialized = true;
    public boolean closed;

    public WriteBuffer(long maxSize) {
        this.maxSize = maxSize;
    }

    public void removeSegment(BufferSegment segment) throws IOException {
        segments.remove(segment.key);
        size -= segment.length;
        journal.add("REMOVE " + segment.key);
        pendingOps++;
    }

    public boolean needsRebuild() {
        // Example: 2500 operations with 1000 live segments calls for a rebuild. 2500 with 3000
        // segments does not, and neither does any count below 2000.
        return pendingOps >= 2000 && pendingOps >= segments.size();
    }

    public void rebuild() throws IOException {
        journal.clear();
        for (String key : segments.keySet()) {
            journal.add("CLEAN " + key);
        }
    }
}
