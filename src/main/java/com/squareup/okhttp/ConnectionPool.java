/*
 * Keeps pooled connection entries in a deque together with an idle-count limit and a keep-alive
 * time in nanoseconds, and tells how many live calls each entry still has.
 * pruneAndGetAllocationCount only reads and edits the entry it is given; it never closes sockets
 * or removes entries from connections.
 */
package com.squareup.okhttp;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import pool.TimedEntry;

/**
 * Connection pool: at most maxIdleConnections idle entries, each kept for keepAliveDurationNs
 * nanoseconds of idleness. BackgroundTask 9 is its cleanup loop.
 */
public final class ConnectionPool {
    public final Deque<TimedEntry> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;

    public ConnectionPool(int maxIdle, long keepAliveNanos) {
        this.maxIdleConnections = maxIdle;
        this.keepAliveDurationNs = keepAliveNanos;
    }

    /**
     * Drops the entry's cleared call references and returns how many calls still use it; an entry
     * whose last calls were lost counts as idle since keep-alive ago.
     */
    public int pruneAndGetAllocationCount(TimedEntry entry, long now) {
        boolean leaked = false;
        for (Iterator<Reference<Object>> it = entry.allocations.iterator(); it.hasNext(); ) {
            // A cleared referent means the call was garbage collected without giving the
            // connection back, so its reference is dropped.
            if (it.next().get() == null) {
                it.remove();
                leaked = true;
            }
        }
        // An entry that was already empty keeps its idleAtNanos; only one emptied by this pruning
        // is backdated.
        if (leaked && entry.allocations.isEmpty()) {
            // Backdating by the keep-alive makes the entry old enough to evict at once: with a
            // keep-alive of 1,000,000 ns and now = N, idleAtNanos becomes N - 1,000,000.
            entry.idleAtNanos = now - keepAliveDurationNs;
        }
        return entry.allocations.size();
    }
}
