/*
 * Creates a remote map fragment delegate once an activity and a callback are both present, passes
 * it to the callback wrapped in MapFragmentDelegate, then replays the requests queued in pending
 * through getMapAsync. getPanoramaAsync records the callback and calls initialize. The activity
 * field is set from outside, so creation happens on whichever call finds both set. MapsLoader
 * setup is serialized on its class before the creator is fetched.
 */
package app.streetview;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import lifecycle.DelegateListener;
import lifecycle.LifecycleHelper;
import maps.MapFragmentBinder;
import maps.MapsCreator;

public final class PanoramaFragmentDelegate extends LifecycleHelper {
    public Activity activity;
    public final Fragment fragment;
    public DelegateListener callback;
    /**
     * Requests made before the delegate exists, replayed and cleared once it is created.
     */
    public final ArrayList pending = new ArrayList();

    public PanoramaFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getPanoramaAsync(DelegateListener callback) {
        this.callback = callback;
        initialize();
    }

    public final void initialize() {
        // Waits until activity and callback are set, and skips the work once the inherited
        // delegate field holds a value.
        if (this.activity == null || this.callback == null || this.delegate != null) {
            return;
        }
        try {
            boolean initialized = MapsLoader.initialized;
            synchronized (MapsLoader.class) {
                MapsLoader.initialize(activity);
            }
            MapsCreator creator = MapsLoader.getCreator(activity);
            MapFragmentBinder mapDelegate = creator.newMapFragmentDelegate(ObjectWrapper.wrap(this.activity));
            // A null binder ends the attempt without calling back, and pending stays intact for a
            // later call.
            if (mapDelegate == null) {
                return;
            }
            this.callback.onDelegateCreated(new MapFragmentDelegate(fragment, mapDelegate));
            ArrayList arrayList = this.pending;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Preconditions.checkNotNull(arrayList.get(i), "queued request is null");
                ((MapFragmentDelegate) this.delegate).getMapAsync();
            }
            // Emptying the list after replay stops the same requests from running twice.
            arrayList.clear();
        } catch (RemoteException e) {
            // The checked RemoteException is wrapped so callers see an unchecked exception.
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e2) {
            // Without Play services no delegate is created.
        }
    }
}
