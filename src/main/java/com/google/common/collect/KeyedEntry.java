/*
 * Holds only the key, fixed at construction.
 */
package com.google.common.collect;

/**
 * An entry that MappedComparator mode 0 orders by its key.
 */
public final class KeyedEntry {
    public final Object key;

    public KeyedEntry(Object key) {
        this.key = key;
    }
}
