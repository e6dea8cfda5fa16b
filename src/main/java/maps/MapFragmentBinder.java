/*
 * Wraps a remote binder as a FragmentDelegateProxy with the map fragment delegate's descriptor and
 * kind 2.
 */
package maps;

import android.os.IBinder;

/**
 * The maps service's map fragment delegate.
 */
public final class MapFragmentBinder extends mapdelegates.FragmentDelegateProxy {
    public MapFragmentBinder(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 2);
    }
}
