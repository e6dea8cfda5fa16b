/*
 * Process-wide atomic flag, false at start, that threads can read and set without extra locking.
 */
package common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationFlags {
    public static final AtomicBoolean notificationCanceled = new AtomicBoolean();
}
