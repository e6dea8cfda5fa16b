package mapdelegates;

import android.os.IBinder;

/**
 * Binder proxy for a fragment delegate that adds nothing to BaseProxy's transaction helpers.
 */
public class FragmentDelegateProxy extends ipc.BaseProxy {
    public FragmentDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
