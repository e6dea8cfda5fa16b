/*
 * Proxy for the maps creator interface. Each factory method sends the wrapped activity as one
 * call, transaction code 2 for a map fragment and 8 for a panorama fragment, and wraps the
 * returned binder in the matching delegate proxy.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The maps service's creator: each call sends the wrapped activity and returns the new delegate,
 * or null when the service gives none.
 */
public final class MapsCreator extends ipc.BaseProxy {
    public MapsCreator(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICreator", 2);
    }

    public MapFragmentBinder newMapFragmentDelegate(IObjectWrapper activity) throws RemoteException {
        IBinder delegate = create(activity, 2);
        return delegate == null ? null : new MapFragmentBinder(delegate);
    }

    public PanoramaFragmentBinder newPanoramaFragmentDelegate(IObjectWrapper activity) throws RemoteException {
        IBinder delegate = create(activity, 8);
        return delegate == null ? null : new PanoramaFragmentBinder(delegate);
    }

    private IBinder create(IObjectWrapper activity, int code) throws RemoteException {
        Parcel data = obtainData();
        // A null wrapper is written as a null binder.
        parcels.ParcelWriter.writeStrongInterface(data, activity);
        Parcel reply = transactForReply(data, code);
        // The binder is read before the reply is recycled, because a recycled parcel can be handed
        // to another caller.
        IBinder delegate = reply.readStrongBinder();
        reply.recycle();
        return delegate;
    }
}
