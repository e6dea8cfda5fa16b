/*
 * Runs one of several jobs on a single target object, chosen by the taskType fixed at
 * construction; run casts target to whatever type that job expects, so a mismatched pair fails
 * with ClassCastException. The jobs are: reporting a timeout failure, cancelling a notification
 * behind a shared flag, driving or disconnecting an API client, updating a session under its lock,
 * trimming a write buffer, closing a resource with logged errors, choosing between sign-in UI and
 * a data fetch, pruning idle pool entries, force-releasing a lock, and notifying a cancel
 * listener. Every job returns after one pass except the pool cleanup, which loops until a scan
 * finds the pool empty.
 */
package app.messaging;

import Session.AccountStore;
import api.ApiClientHolder;
import api.NotificationCanceller;
import api.ResultDispatcher;
import api.SessionManager;
import cache.IoUtil;
import cache.WriteBuffer;
import app.util.holder.MultiTypeHelper;
import common.NotificationFlags;
import common.StatusResult;
import locks.ReleasableLock;
import pool.TimedEntry;
import tasks.CancelListener;
import tasks.CancelableHolder;
import tasks.FailureCallback;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.common.util.concurrent.CloseLogger;
import com.rentevex.devzstore.LoginClickListener;
import com.rentevex.devzstore.MainActivity;
import com.rentevex.devzstore.R;
import com.squareup.okhttp.ConnectionPool;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;

public final class BackgroundTask implements Runnable {
   /**
    * Object the selected job acts on; its required type depends on taskType, from FailureCallback
    * for 0 up to CancelableHolder for any value outside 0 to 10.
    */
   public final Object target;
   public final int taskType;

    /**
     * Under the lock's monitor, first clears the holders; if the lock is still held afterwards,
     * heldCount is set to 1 and release is called once.
     */
    private final void releaseOnTimeout() {
        ReleasableLock releasableLock = (ReleasableLock) target;
        synchronized (releasableLock.lock) {
            if (releasableLock.isHeld()) {
                // the timeout message is built but never logged
                String.valueOf(releasableLock.name).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                releasableLock.clearHolders();
                if (releasableLock.isHeld()) {
                    releasableLock.heldCount = 1;
                    releasableLock.release();
                }
            }
        }
    }

    public BackgroundTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    public final void run() {
        // taskType selects which job runs on target
        switch (taskType) {
            case 0:
                ((FailureCallback) target).onFailure(new IOException("TIMEOUT"));
                return;
            case 1:
                NotificationCanceller notificationCanceller = (NotificationCanceller) target;
                Context context = notificationCanceller.context;
                // getAndSet(true) lets only the first task that finds the shared flag unset cancel
                // the notification; later runs skip it even if the cancel failed.
                if (!NotificationFlags.notificationCanceled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    } catch (SecurityException e) {
                    }
                }
                return;
            case 2:
                ((ApiClientHolder)target).processPending();
                return;
            case 3:
                Api.Client client = ((ApiClientHolder) ((MultiTypeHelper) target).target).client;
                // The reason string is the client class name followed by a fixed sign-out message;
                // the builder capacity is the name length plus a fixed margin.
                client.disconnect(new StringBuilder(client.getClass().getName().length() + 51).append(client.getClass().getName()).append(" disconnecting because it was signed out.").toString());
                return;
            case 4:
                ((ResultDispatcher) target).listener.onResult(new StatusResult(4));
                return;
            case 5:
                SessionManager sessionManager = (SessionManager) target;
                // update runs only while the session lock is held, and the finally block unlocks
                // it even if update throws.
                sessionManager.lock.lock();
                try {
                    SessionManager.update(sessionManager);
                } finally {
                    sessionManager.lock.unlock();
                }
                return;
            case 6:
                synchronized (((WriteBuffer) target)) {
                    WriteBuffer writeBuffer = (WriteBuffer) target;
                    // Equivalent to initialized and not closed; otherwise the buffer is left
                    // untouched.
                    if (!(!writeBuffer.initialized | writeBuffer.closed)) {
                        try {
                            // Removes whichever segment the values iterator yields first until
                            // size is at most maxSize.
                            while (writeBuffer.size > writeBuffer.maxSize) {
                                writeBuffer.removeSegment(writeBuffer.segments.values().iterator().next());
                            }
                            if (writeBuffer.needsRebuild()) {
                                writeBuffer.rebuild();
                                // pendingOps is reset only after a rebuild, so the count keeps
                                // growing until needsRebuild reports true.
                                writeBuffer.pendingOps = 0;
                            }
                        } catch (IOException e2) {
                            // Wrapped in an unchecked exception because run cannot throw
                            // IOException.
                            throw new RuntimeException(e2);
                        }
                    }
                }
                return;
            case 7:
                try {
                    ((Closeable) target).close();
                } catch (IOException | RuntimeException e) {
                    // Both IOException and RuntimeException from close are logged at WARNING
                    // instead of propagating out of run.
                    CloseLogger.logger.log(Level.WARNING, "thrown by close()", e);
                }
                return;
            case 8:
                // An empty stored account name means no sign-in: the panel is shown and its button
                // and card get listeners with modes 0 and 1; otherwise data is fetched with the
                // stored name and token.
                if (AccountStore.getAccountName().isEmpty()) {
                    ((MainActivity) ((MainActivityHolder) ((MultiTypeHelper) target).target).activity).findViewById(R.id.signInPanel).setVisibility(View.VISIBLE);
                    ((MainActivity) ((MainActivityHolder) ((MultiTypeHelper) target).target).activity).findViewById(R.id.signInButton).setOnClickListener(new LoginClickListener(this, 0));
                    ((MainActivity) ((MainActivityHolder) ((MultiTypeHelper) target).target).activity).findViewById(R.id.signInCard).setOnClickListener(new LoginClickListener(this, 1));
                    return;
                }
                ((MainActivity) ((MainActivityHolder) ((MultiTypeHelper) target).target).activity).fetchData(AccountStore.getAccountName(), 1, AccountStore.getAccountToken(), "");
                return;
            case 9:
                // evicts the longest idle entry when needed, otherwise sleeps until the next check
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    TimedEntry oldest = null;
                    boolean evicted = false;
                    synchronized (target) {
                        Iterator<TimedEntry> it = ((ConnectionPool)target).connections.iterator();
                        int availableCount = 0;
                        int idleRefCount = 0;
                        long maxIdleDuration = Long.MIN_VALUE;
                        while (it.hasNext()) {
                            TimedEntry next = it.next();
                            // A positive count marks the entry as in use (idleRefCount); otherwise
                            // it is available and its idle time is compared to find the
                            // longest-idle one.
                            if (((ConnectionPool)target).pruneAndGetAllocationCount(next, nanoTime) > 0) {
                                idleRefCount++;
                            } else {
                                availableCount++;
                                long idleDuration = nanoTime - next.idleAtNanos;
                                if (idleDuration > maxIdleDuration) {
                                    oldest = next;
                                    maxIdleDuration = idleDuration;
                                }
                            }
                        }
                        waitNanos = ((ConnectionPool)target).keepAliveDurationNs;
                        // The oldest available entry is evicted when its idle time reaches
                        // keepAliveDurationNs or the available count exceeds
                        // maxIdleConnections.
                        if (maxIdleDuration < waitNanos && availableCount <= ((ConnectionPool)target).maxIdleConnections) {
                            // Example: keepAlive 300 s, longest idle 100 s, 2 available within the
                            // limit, so the wait is 200 s, when that entry expires; with only
                            // in-use entries the wait stays the full keepAlive, and with no
                            // entries at all -1 ends the loop.
                            if (availableCount > 0) {
                                waitNanos -= maxIdleDuration;
                            } else if (idleRefCount <= 0) {
                                waitNanos = -1;
                            }
                        } else {
                            ((ConnectionPool)target).connections.remove(oldest);
                            evicted = true;
                        }
                    }
                    if (evicted) {
                        // The socket is closed outside the pool lock, and the wait of 0 makes the
                        // loop rescan at once in case more entries must go.
                        IoUtil.closeQuietly(oldest.socket);
                        waitNanos = 0;
                    }
                    if (waitNanos == -1) {
                        return;
                    }
                    if (waitNanos > 0) {
                        // The wait is split into millis plus leftover nanos, e.g. 1,500,000 ns
                        // becomes wait(1, 500000); an interrupt just starts the next scan.
                        long j = waitNanos / 1000000;
                        synchronized (((ConnectionPool)target)) {
                            try {
                                ((ConnectionPool)target).wait(j, (int) (waitNanos - (1000000 * j)));
                            } catch (InterruptedException e5) {
                            }
                        }
                    }
                }
            case 10:
                releaseOnTimeout();
                return;
            default:
                synchronized (((CancelableHolder) target).lock) {
                    // The listener is read and called under the holder's lock, and skipped when
                    // null.
                    if (((CancelableHolder) target).listener != null) {
                        ((CancelListener) ((CancelableHolder) target).listener).onCanceled();
                    }
                }
                return;
        }
    }
}
