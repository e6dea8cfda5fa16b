package mapdelegates;

import android.os.IBinder;

/**
 * Binder proxy for a panorama delegate that adds nothing to BaseProxy's transaction helpers.
 */
public final class PanoramaDelegateProxy extends ipc.BaseProxy {
    public PanoramaDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
