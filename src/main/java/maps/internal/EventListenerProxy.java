package maps.internal;

import android.os.IBinder;

public final class EventListenerProxy extends ipc.BaseProxy implements OnEventListener {

    /**
     * All three arguments go to the base proxy unchanged.
     */
    public EventListenerProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    // No transaction is made; calling this always fails.
    @Override // maps.internal.OnEventListener
    public final void onEvent() {
        throw null;
    }
}
