package com.google.common.collect

import java.util.Comparator

// mode 0 compares entries by key with the given comparator, any other mode compares encoded byte arrays
class MappedComparator<T>(
    @JvmField
    val callback: Any,
    @JvmField
    val mode: Int
) : Comparator<T> {
    /**
     * The mode must match the element type. In mode 0 both items must be KeyedEntry; otherwise the
     * casts throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int {
        return when (mode) {
            0 -> {
                val item1 = a as KeyedEntry
                val item2 = b as KeyedEntry
                (callback as Comparator<Any?>).compare(item1.key, item2.key)
            }
            else -> {
                val v1 = a as ByteArray
                val v2 = b as ByteArray
                // Canonical CBOR key order: the shorter encoding first, then unsigned byte by byte.
                if (v1.size != v2.size) v1.size - v2.size
                else v1.indices.firstOrNull { v1[it] != v2[it] }?.let { (v1[it].toInt() and 0xff) - (v2[it].toInt() and 0xff) } ?: 0
            }
        }
    }
}
