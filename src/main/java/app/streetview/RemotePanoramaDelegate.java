/*
 * Forwards each fragment lifecycle call to a remote panorama binder as a binder transaction. Every
 * method gets a data parcel from the proxy and writes its arguments in the order the remote side
 * reads them. It then sends the parcel with a fixed transaction code, using transactVoid, or
 * transactForReply when a result is read back. Bundles go out as a fresh copy and are copied back
 * afterwards, so state added on the way reaches the caller's bundle. Any RemoteException is
 * rethrown as the unchecked RuntimeRemoteException.
 */
package app.streetview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import ipc.BaseProxy;
import lifecycle.FragmentLifecycleDelegate;
import maps.PanoramaFragmentBinder;
import parcels.ParcelWriter;

public final class RemotePanoramaDelegate implements FragmentLifecycleDelegate {

    public final Fragment fragment;
    /**
     * Binder proxy for the remote fragment, used through its BaseProxy methods obtainData,
     * transactVoid and transactForReply.
     */
    public final PanoramaFragmentBinder panoramaCreator;

    public RemotePanoramaDelegate(Fragment fragment, PanoramaFragmentBinder panoramaCreator) {
        // Both arguments are required, so a null fails at construction rather than at the first
        // lifecycle call.
        Preconditions.checkNotNull(panoramaCreator);
        this.panoramaCreator = panoramaCreator;
        Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        IObjectWrapper wrapped;
        try {
            Bundle bundle = new Bundle();
            // Works on a copy of the saved state and copies it back after the transaction.
            BundleUtil.copyBundle(savedInstanceState, bundle);
            BaseProxy panorama = this.panoramaCreator;
            IObjectWrapper inflaterWrapper = ObjectWrapper.wrap(inflater);
            IObjectWrapper containerWrapper = ObjectWrapper.wrap(viewGroup);
            Parcel parcel = panorama.obtainData();
            // Parcels are read positionally, so the inflater, the container and the bundle must be
            // written in this order.
            ParcelWriter.writeStrongInterface(parcel, inflaterWrapper);
            ParcelWriter.writeStrongInterface(parcel, containerWrapper);
            ParcelWriter.writeParcelable(parcel, bundle);
            Parcel reply = panorama.transactForReply(parcel, 4);
            // The reply carries a binder wrapping the created view; it is read before the reply
            // parcel is recycled.
            wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            BundleUtil.copyBundle(bundle, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Unwrapping returns the object the remote side created, and the cast throws
        // ClassCastException if it is not a View.
        return (View) ObjectWrapper.unwrap(wrapped);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            BundleUtil.copyBundle(bundle, bundle2);
            Bundle arguments = fragment.getArguments();
            // Panorama options given as fragment arguments are added to the outgoing state bundle
            // under the same key, so they travel with the saved state.
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                BundleUtil.putParcelable(bundle2, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            BaseProxy panorama = this.panoramaCreator;
            Parcel parcel = panorama.obtainData();
            ParcelWriter.writeParcelable(parcel, bundle2);
            panorama.transactVoid(parcel, 3);
            // The working copy is merged back into the caller's bundle after the call.
            BundleUtil.copyBundle(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        try {
            Bundle bundle3 = new Bundle();
            BundleUtil.copyBundle(bundle2, bundle3);
            BaseProxy panorama = this.panoramaCreator;
            IObjectWrapper activityWrapper = ObjectWrapper.wrap(activity);
            Parcel parcel = panorama.obtainData();
            ParcelWriter.writeStrongInterface(parcel, activityWrapper);
            // The second bundle parameter is not sent; a null parcelable fills its slot, followed
            // by the copy of bundle2.
            ParcelWriter.writeParcelable(parcel, null);
            ParcelWriter.writeParcelable(parcel, bundle3);
            panorama.transactVoid(parcel, 2);
            BundleUtil.copyBundle(bundle3, bundle2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            // Bare lifecycle calls send the parcel from obtainData with nothing written after it;
            // only the transaction code differs.
            panorama.transactVoid(panorama.obtainData(), 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            BundleUtil.copyBundle(bundle, bundle2);
            BaseProxy panorama = this.panoramaCreator;
            Parcel parcel = panorama.obtainData();
            ParcelWriter.writeParcelable(parcel, bundle2);
            Parcel reply = panorama.transactForReply(parcel, 10);
            // A non-zero int means a bundle follows. With zero, bundle2 keeps the copied input, so
            // the caller's bundle ends up unchanged.
            if (reply.readInt() != 0) {
                bundle2.readFromParcel(reply);
            }
            // The reply parcel is recycled only after its contents are read into bundle2.
            reply.recycle();
            BundleUtil.copyBundle(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void getStreetViewPanoramaAsync() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            // A new stub, built with the ready-callback interface descriptor, is created on each
            // call, and the caller gets no handle to it.
            MapDelegateStub streetViewPanoramaOnReadyListenerWrapper = new MapDelegateStub("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback", 1);
            Parcel parcel = panorama.obtainData();
            ParcelWriter.writeStrongInterface(parcel, streetViewPanoramaOnReadyListenerWrapper);
            // The stub is the only argument of transaction 12.
            panorama.transactVoid(parcel, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            panorama.transactVoid(panorama.obtainData(), 6);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            panorama.transactVoid(panorama.obtainData(), 8);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            panorama.transactVoid(panorama.obtainData(), 7);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            // Transaction 9 passes the low-memory signal on with no arguments.
            panorama.transactVoid(panorama.obtainData(), 9);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            // onStart and onStop use codes 13 and 14, sent the same way as the other argument-less
            // calls.
            panorama.transactVoid(panorama.obtainData(), 13);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            BaseProxy panorama = this.panoramaCreator;
            panorama.transactVoid(panorama.obtainData(), 14);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
