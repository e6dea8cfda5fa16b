/*
 * Receives binder callbacks and turns the incoming binder into a typed delegate proxy, where the
 * proxy type depends on the type value fixed at construction. Only transaction code 1 reads the
 * parcel. Both branches reuse an in-process object when the binder already holds one, and
 * otherwise build a proxy around the raw binder.
 */
package app.streetview;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Binder callback stub; {@code type} 0 handles a map delegate, any other value a street view panorama delegate.
 */
public final class MapDelegateStub extends ipc.BaseStub {

    /**
     * Set once in the constructor, and it decides which delegate interface onTransact expects to
     * find in the parcel.
     */
    public final int type;

    public MapDelegateStub(String descriptor, int type) {
        super(descriptor, 2);
        this.type = type;
    }

    @Override // ipc.BaseStub
    public final void onTransact(Parcel data, int code) {
        // In both branches, any transaction code other than 1 returns without reading the parcel.
        switch (type) {
            case 0:
                if (code == 1) {
                    IBinder strongBinder = data.readStrongBinder();
                    mapdelegates.GoogleMapDelegateProxy mapDelegate = null;
                    if (strongBinder != null) {
                        // When the binder lives in this process, queryLocalInterface returns the
                        // local object, and it is used as is if it is already the right proxy
                        // type; a remote binder gets wrapped in a new proxy instead.
                        IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        mapDelegate = (localInterface instanceof mapdelegates.GoogleMapDelegateProxy) ? (mapdelegates.GoogleMapDelegateProxy) localInterface : new mapdelegates.GoogleMapDelegateProxy(strongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
                    }
                    // A null binder leaves mapDelegate null, so Preconditions.checkNotNull throws
                    // NullPointerException here.
                    Preconditions.checkNotNull(mapDelegate);
                    throw null;
                }
                return;
            default:
                if (code == 1) {
                    IBinder panoramaBinder = data.readStrongBinder();
                    mapdelegates.PanoramaDelegateProxy panoramaDelegate = null;
                    if (panoramaBinder != null) {
                        IInterface panoramaInterface = panoramaBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                        panoramaDelegate = (panoramaInterface instanceof mapdelegates.PanoramaDelegateProxy) ? (mapdelegates.PanoramaDelegateProxy) panoramaInterface : new mapdelegates.PanoramaDelegateProxy(panoramaBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate", 2);
                    }
                    // Same null check as the map branch, but it passes "delegate" as the exception
                    // message.
                    Preconditions.checkNotNull(panoramaDelegate, "delegate");
                    throw null;
                }
                return;
        }
    }
}
