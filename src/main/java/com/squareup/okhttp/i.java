package com.squareup.okhttp;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import pool.TimedEntry;

/**
 * Connection pool: at most aaaabaaaaaaaaaaaaaaa idle entries, each kept for aaaacaaaaaaaaaaaaaaa
 * nanoseconds of idleness. BackgroundTask 9 is its cleanup loop.
 */
public final class i {
    public final Deque<TimedEntry> aaaafaaaaaaaaaaaaaaa = new ArrayDeque<>();
    public final int aaaabaaaaaaaaaaaaaaa;
    public final long aaaacaaaaaaaaaaaaaaa;

    public i(int maxIdle, long keepAliveNanos) {
        this.aaaabaaaaaaaaaaaaaaa = maxIdle;
        this.aaaacaaaaaaaaaaaaaaa = keepAliveNanos;
    }

    /**
     * Drops the entry's cleared call references and returns how many calls still use it; an entry
     * whose last calls were lost counts as idle since keep-alive ago.
     */
    public int aaaaaaaaaaaaaaaaaaaa(TimedEntry entry, long now) {
        boolean leaked = false;
        for (Iterator<Reference<Object>> it = entry.allocations.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
                leaked = true;
            }
        }
        if (leaked && entry.allocations.isEmpty()) {
            entry.idleAtNanos = now - aaaacaaaaaaaaaaaaaaa;
        }
        return entry.allocations.size();
    }
}
