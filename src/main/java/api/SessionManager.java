/*
 * Keeps a current and a pending state beside a lock; update promotes the pending one.
 */
package api;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A session whose pending state is applied under its lock.
 */
public final class SessionManager {
    public final ReentrantLock lock = new ReentrantLock();
    public Object state;
    public Object pending;

    public static void update(SessionManager session) {
        // A null pending means nothing new, so state is kept. update takes no lock itself.
        if (session.pending != null) {
            session.state = session.pending;
            session.pending = null;
        }
    }
}
