/*
 * Named, counted lock whose count and per-tag holder map are both guarded by one monitor object.
 * release removes one hold, and clearHolders empties the tags without touching the count, so the
 * two can disagree until both are reset.
 */
package locks;

import java.util.HashMap;
import java.util.Map;

/**
 * A reference-counted lock; holders counts acquisitions per tag.
 */
public final class ReleasableLock {
    public final Object lock = new Object();
    public final String name;
    public final Map<String, Integer> holders = new HashMap<>();
    public int heldCount;

    public ReleasableLock(String name) {
        this.name = name;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return heldCount > 0;
        }
    }

    public void clearHolders() {
        synchronized (lock) {
            holders.clear();
        }
    }

    public void release() {
        synchronized (lock) {
            // A release with no holds left is ignored, so heldCount never goes below zero.
            if (heldCount > 0) {
                heldCount--;
            }
        }
    }
}
