/*
 * Creates the remote Street View panorama delegate for a fragment once both an activity and a
 * callback are present, hands it to the callback, then replays the requests held in pending.
 * getPanoramaAsync stores the callback and calls initialize. The activity field is assigned from
 * outside, so whichever call finds both values set lets initialize proceed. MapsLoader setup is
 * serialized on its class before its creator builds the binder that RemotePanoramaDelegate wraps.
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
import maps.MapsCreator;
import maps.PanoramaFragmentBinder;

public final class PanoramaDelegateCreator extends LifecycleHelper {

    public final Fragment fragment;
    public Activity activity;
    public DelegateListener callback;
    /**
     * Requests that arrive before the delegate exists; initialize drains and clears them after
     * creation.
     */
    public final ArrayList pending = new ArrayList();

    public PanoramaDelegateCreator(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getPanoramaAsync(DelegateListener callback) {
        this.callback = callback;
        initialize();
    }

    public final void initialize() {
        // Returns early until activity and callback are both set, and does nothing once the
        // inherited delegate field is set, so extra calls are harmless.
        if (this.activity == null || this.callback == null || this.delegate != null) {
            return;
        }
        try {
            boolean initialized = MapsLoader.initialized;
            // Holding the class lock makes concurrent callers initialize MapsLoader one at a time.
            synchronized (MapsLoader.class) {
                MapsLoader.initialize(activity);
            }
            MapsCreator creator = MapsLoader.getCreator(activity);
            PanoramaFragmentBinder panoramaDelegate = creator.newPanoramaFragmentDelegate(ObjectWrapper.wrap(this.activity));
            this.callback.onDelegateCreated(new RemotePanoramaDelegate(fragment, panoramaDelegate));
            ArrayList arrayList = this.pending;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Preconditions.checkNotNull(arrayList.get(i), "queued request is null");
                ((RemotePanoramaDelegate) this.delegate).getStreetViewPanoramaAsync();
            }
            // Clearing after the loop stops queued requests from being replayed on a later call.
            arrayList.clear();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown as the unchecked
            // RuntimeRemoteException and callers need not declare it.
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e2) {
            // Without Play services no delegate is created.
        }
    }

}
