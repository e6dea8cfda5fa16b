/*
 * Robolectric tests that drive message, parcel, background-task, pool, lock and comparator helpers
 * directly. Each BackgroundTask is built with a target and an integer mode and run synchronously,
 * and the assertions check what that mode did to its target. The parcel test builds a safe-parcel
 * object by hand, patching in its sizes afterwards, so the reader's header and end handling are
 * both exercised.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.common.collect.KeyedEntry;
import com.google.common.collect.MappedComparator;
import com.squareup.okhttp.ConnectionPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import api.ApiClientHolder;
import api.NotificationCanceller;
import api.ResultDispatcher;
import api.SessionManager;
import app.util.holder.MultiTypeHelper;
import cache.BufferSegment;
import cache.WriteBuffer;
import common.StatusResult;
import locks.ReleasableLock;
import pool.TimedEntry;
import tasks.CancelableHolder;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void messengerCompatTravelsThroughAParcelAndTheClassLoaderServesIt() throws Exception {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // Equality and hashCode are expected to follow the wrapped binder, so a copy read back
        // from the parcel equals a fresh wrapper around the same binder.
        new MessengerCompat(binder).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessengerCompat read = MessengerCompat.CREATOR.createFromParcel(parcel);
        assertEquals(new MessengerCompat(binder), read);
        assertEquals(binder.hashCode(), read.hashCode());
        assertNotEquals(new MessengerCompat(new Binder()), read);
        assertNotEquals(read, "not a messenger");
        MessengerClassLoader loader = new MessengerClassLoader();
        // The loader has to serve the messenger class under that name and still resolve ordinary
        // classes like String.
        assertSame(MessengerCompat.class, loader.loadClass("com.google.android.gms.iid.MessengerCompat", false));
        assertSame(String.class, loader.loadClass("java.lang.String", false));
    }

    @Test
    public void parcelCreatorReadsTheIntentFieldOfASafeParcel() {
        Parcel p = Parcel.obtain();
        // The object header has 0xffff in its high half, so its size comes from the next int,
        // written as 0 now and patched once the end is known.
        p.writeInt(0xffff0000 | 0x4f45);
        int objectSize = p.dataPosition();
        p.writeInt(0);
        int start = p.dataPosition();
        // Field id 2 with an inline size of 4 holds one int placed before the intent field.
        p.writeInt((4 << 16) | 2);
        p.writeInt(42);
        // Field id 1 also uses the extended size form and holds the Intent.
        p.writeInt(0xffff0000 | 1);
        int fieldSize = p.dataPosition();
        p.writeInt(0);
        int fieldStart = p.dataPosition();
        new Intent("com.example.PING").writeToParcel(p, 0);
        int end = p.dataPosition();
        // Patch both sizes now that the end is known: the field spans fieldStart to end, and the
        // object spans start to end.
        p.setDataPosition(fieldSize);
        p.writeInt(end - fieldStart);
        p.setDataPosition(objectSize);
        p.writeInt(end - start);
        p.setDataPosition(0);
        IntentParcel read = (IntentParcel) new ParcelCreator(0).createFromParcel(p);
        assertEquals("com.example.PING", read.intent.getAction());
        // The reader has to stop exactly at the object's end.
        assertEquals(end, p.dataPosition());
    }

    @Test
    public void backgroundTaskRunsEachJobOnItsTarget() {
        List<Object> seen = new ArrayList<>();
        // Mode 0 gives the failure callback an IOException whose message is TIMEOUT.
        new BackgroundTask((tasks.FailureCallback) seen::add, 0).run();
        assertEquals("TIMEOUT", ((IOException) seen.get(0)).getMessage());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification();
        notifications.notify(10436, n);
        // Mode 1 cancels notification 10436 on the first run; the test expects a second run to
        // leave the notification posted again still active.
        new BackgroundTask(new NotificationCanceller(RuntimeEnvironment.getApplication()), 1).run();
        assertEquals(0, notifications.getActiveNotifications().length);
        notifications.notify(10436, n);
        new BackgroundTask(new NotificationCanceller(RuntimeEnvironment.getApplication()), 1).run();
        assertEquals(1, notifications.getActiveNotifications().length);

        // A dynamic proxy records the first argument of every call made on the client.
        ApiClientHolder holder = new ApiClientHolder((Api.Client) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                    seen.add(args[0]);
                    return null;
                }));
        holder.pending.add(() -> seen.add("pending"));
        new BackgroundTask(holder, 2).run();
        new BackgroundTask(new MultiTypeHelper(holder, 3), 3).run();
        // seen[1] comes from the pending task run by mode 2, and seen[2] from mode 3's call to the
        // client with a sign-out message.
        assertTrue(seen.get(1).equals("pending") && seen.get(2).toString().endsWith(" disconnecting because it was signed out."));

        // Mode 4 gives the dispatcher's callback a StatusResult with code 4.
        new BackgroundTask(new ResultDispatcher(seen::add), 4).run();
        assertEquals(4, ((StatusResult) seen.get(3)).code);

        SessionManager session = new SessionManager();
        session.pending = "next";
        // Mode 5 moves pending into state and clears pending.
        new BackgroundTask(session, 5).run();
        assertEquals("next", session.state);
        assertNull(session.pending);

        // Mode 7 closes the Closeable; the test only requires that its IOException does not escape
        // run.
        new BackgroundTask((Closeable) () -> { throw new IOException("disk gone"); }, 7).run();

        CancelableHolder cancelable = new CancelableHolder();
        // With no listener set, mode 11 does nothing; after one is set, the next run calls it.
        new BackgroundTask(cancelable, 11).run();
        cancelable.listener = () -> seen.add("cancelled");
        new BackgroundTask(cancelable, 11).run();
        assertEquals("cancelled", seen.get(4));
    }

    @Test
    public void backgroundTaskTrimsBuffersEvictsIdleConnectionsAndForceReleasesLocks() throws Exception {
        // Limit 15 with 30 bytes in three 10-byte segments; after the access to "a", the test
        // expects b and c to go, which leaves 10 bytes, within the limit.
        WriteBuffer buffer = new WriteBuffer(15);
        for (String key : new String[]{"a", "b", "c"}) {
            buffer.segments.put(key, new BufferSegment(key, 10));
        }
        buffer.size = 30;
        buffer.segments.get("a");
        // The test expects this run to rewrite the journal to a single CLEAN line and reset
        // pendingOps to 0.
        buffer.pendingOps = 1998;
        new BackgroundTask(buffer, 6).run();
        assertEquals(Arrays.asList("a"), new ArrayList<>(buffer.segments.keySet()));
        assertEquals(Arrays.asList("CLEAN a"), buffer.journal);
        assertEquals(0, buffer.pendingOps);

        // A pool that allows no idle entries and keeps them alive for 1 ms. The stale entry has
        // been idle for 5 ms, and the busy entry holds only a cleared reference, which pruning
        // turns into a backdated idle entry, so both sockets are expected closed and removed.
        ConnectionPool pool = new ConnectionPool(0, 1_000_000L);
        TimedEntry stale = new TimedEntry(new Socket(), System.nanoTime() - 5_000_000L);
        TimedEntry busy = new TimedEntry(new Socket(), System.nanoTime());
        busy.allocations.add(new WeakReference<>(null));
        pool.connections.add(stale);
        pool.connections.add(busy);
        new BackgroundTask(pool, 9).run();
        assertTrue(pool.connections.isEmpty());
        assertTrue(stale.socket.isClosed() && busy.socket.isClosed());

        ReleasableLock lock = new ReleasableLock("sync");
        lock.holders.put("a", 2);
        lock.heldCount = 3;
        // Mode 10 is expected to drop the count of 3 straight to 0 and empty the holders, where
        // release would remove only one hold.
        new BackgroundTask(lock, 10).run();
        assertEquals(0, lock.heldCount);
        assertTrue(lock.holders.isEmpty());
    }

    @Test
    public void mappedComparatorOrdersEntriesByKeyOrEncodedKeysCanonically() {
        List<KeyedEntry> entries = new ArrayList<>(Arrays.asList(new KeyedEntry("b"), new KeyedEntry("a")));
        // Mode 0 compares entries by their key using the given comparator.
        entries.sort(new MappedComparator<>(Comparator.naturalOrder(), 0));
        assertEquals("a", entries.get(0).key);
        List<byte[]> keys = new ArrayList<>(Arrays.asList(new byte[]{(byte) 0x80}, new byte[]{0x01, 0x00}, new byte[]{0x10}));
        // The test expects mode 1 to put shorter keys first and to compare bytes as unsigned, so
        // 0x10 precedes 0x80 and the two-byte key comes last.
        keys.sort(new MappedComparator<>(new Object(), 1));
        assertEquals(0x10, keys.get(0)[0]);
        assertEquals((byte) 0x80, keys.get(1)[0]);
        assertEquals(2, keys.get(2).length);
    }
}
