package maps.internal;

import android.os.IBinder;

public final class StateListenerProxy extends ipc.BaseProxy implements OnStateListener {

    /**
     * All three arguments go to the base proxy unchanged.
     */
    public StateListenerProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    // No transaction is made; calling this always fails.
    @Override // maps.internal.OnStateListener
    public final void onStateChanged() {
        throw null;
    }
}
