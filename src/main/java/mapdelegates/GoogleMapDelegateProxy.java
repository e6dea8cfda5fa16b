package mapdelegates;

import android.os.IBinder;

/**
 * Binder proxy for a map delegate that adds nothing to BaseProxy's transaction helpers.
 */
public final class GoogleMapDelegateProxy extends ipc.BaseProxy {
    public GoogleMapDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
