/*
 * Mutable record of one pooled socket, the references to the calls using it, and the
 * System.nanoTime stamp of when it went idle, which the pool may backdate.
 */
package pool;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A pooled connection: its socket, the calls that use it, and when it became idle.
 */
public final class TimedEntry {
    public final Socket socket;
    public final List<Reference<Object>> allocations = new ArrayList<>();
    public long idleAtNanos;

    public TimedEntry(Socket socket, long idleAtNanos) {
        this.socket = socket;
        this.idleAtNanos = idleAtNanos;
    }
}
