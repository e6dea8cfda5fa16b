package maps;

import android.os.IBinder;

/**
 * The maps service's street view panorama fragment delegate.
 */
public final class PanoramaFragmentBinder extends ipc.BaseProxy {
    public PanoramaFragmentBinder(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate", 2);
    }
}
