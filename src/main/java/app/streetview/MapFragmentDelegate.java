package app.streetview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Forwards a fragment's lifecycle calls to a remote delegate over binder. Each method fills a
 * parcel, transacts with its own fixed code and rethrows RemoteException as the unchecked
 * RuntimeRemoteException. Methods that take a Bundle send a fresh copy and copy it back after the
 * call, so changes made by the remote side reach the caller's bundle. The fragment is kept only so
 * onCreate can read its "MapOptions" argument, and getMapAsync registers a MapDelegateStub as the
 * callback.
 */
public final class MapFragmentDelegate implements remote.FragmentLifecycle {

    /**
     * Checked for null in the constructor, so onCreate can call getArguments on it without a
     * check.
     */
    public final Fragment fragment;
    /**
     * Unlike fragment, this is stored without a null check, so a null delegate only fails at the
     * first lifecycle call.
     */
    public final mapdelegates.FragmentDelegateProxy delegate;

    public MapFragmentDelegate(Fragment fragment, mapdelegates.FragmentDelegateProxy delegate) {
        this.delegate = delegate;
        Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
    }

    @Override // remote.FragmentLifecycle
    public final void onDestroyView() {
        try {
            ipc.BaseProxy proxy = delegate;
            // The parcel carries no payload, so the transaction code 7 alone tells the delegate
            // which event this is.
            proxy.transactVoid(proxy.obtainData(), 7);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onCreate(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            BundleUtil.copyBundle(bundle, bundle2);
            Bundle arguments = fragment.getArguments();
            // When the fragment's arguments hold "MapOptions", that value is added to the copy
            // next to the saved state; null arguments or a missing key send the saved state alone.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                BundleUtil.putParcelable(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            ipc.BaseProxy proxy = delegate;
            Parcel data = proxy.obtainData();
            parcels.ParcelWriter.writeParcelable(data, bundle2);
            proxy.transactVoid(data, 3);
            // Copies in the reverse direction, so values in bundle2 after the transaction end up
            // in the caller's bundle.
            BundleUtil.copyBundle(bundle2, bundle);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        // Runs outside the try, so a null bundle throws NullPointerException here before any
        // transaction starts.
        GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            Bundle bundle3 = new Bundle();
            BundleUtil.copyBundle(bundle2, bundle3);
            ipc.BaseProxy proxy = delegate;
            IObjectWrapper activityWrapper = ObjectWrapper.wrap(activity);
            Parcel data = proxy.obtainData();
            // The write order is activity wrapper, options, then state copy, and it must match
            // what the delegate reads for code 2.
            parcels.ParcelWriter.writeStrongInterface(data, activityWrapper);
            parcels.ParcelWriter.writeParcelable(data, googleMapOptions);
            parcels.ParcelWriter.writeParcelable(data, bundle3);
            proxy.transactVoid(data, 2);
            BundleUtil.copyBundle(bundle3, bundle2);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IObjectWrapper viewHandle;
        try {
            Bundle bundle2 = new Bundle();
            BundleUtil.copyBundle(bundle, bundle2);
            // Relax the thread policy while the remote view is created.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            // The saved policy is restored on both paths: after the reply is read on success, and
            // in the catch before rethrowing, so a failed transaction does not leave permitAll in
            // place.
            try {
                ipc.BaseProxy proxy = delegate;
                IObjectWrapper inflaterWrapper = ObjectWrapper.wrap(layoutInflater);
                IObjectWrapper containerWrapper = ObjectWrapper.wrap(viewGroup);
                Parcel data = proxy.obtainData();
                parcels.ParcelWriter.writeStrongInterface(data, inflaterWrapper);
                parcels.ParcelWriter.writeStrongInterface(data, containerWrapper);
                parcels.ParcelWriter.writeParcelable(data, bundle2);
                Parcel reply = proxy.transactForReply(data, 4);
                // The binder is read before recycle, because the reply parcel must not be used
                // once it is recycled.
                viewHandle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                reply.recycle();
                StrictMode.setThreadPolicy(threadPolicy);
                BundleUtil.copyBundle(bundle2, bundle);
            } catch (Throwable th) {
                StrictMode.setThreadPolicy(threadPolicy);
                throw th;
            }
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
        // Unwrapped after the policy is restored, and the cast assumes the delegate returned a
        // wrapped View.
        return (View) ObjectWrapper.unwrap(viewHandle);
    }

    @Override // remote.FragmentLifecycle
    public final void onPause() {
        try {
            ipc.BaseProxy proxy = delegate;
            proxy.transactVoid(proxy.obtainData(), 6);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            BundleUtil.copyBundle(bundle, bundle2);
            ipc.BaseProxy proxy = delegate;
            Parcel data = proxy.obtainData();
            parcels.ParcelWriter.writeParcelable(data, bundle2);
            Parcel reply = proxy.transactForReply(data, 10);
            // A nonzero int means a bundle follows. On zero, bundle2 keeps the contents copied in
            // earlier, and those still get copied back.
            if (reply.readInt() != 0) {
                bundle2.readFromParcel(reply);
            }
            reply.recycle();
            BundleUtil.copyBundle(bundle2, bundle);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    // Registers a map-ready callback with the delegate.
    public final void getMapAsync() {
        try {
            ipc.BaseProxy proxy = delegate;
            // Type 0 makes the stub handle incoming code 1 as a map delegate.
            MapDelegateStub callback = new MapDelegateStub("com.google.android.gms.maps.internal.IOnMapReadyCallback", 0);
            Parcel data = proxy.obtainData();
            parcels.ParcelWriter.writeStrongInterface(data, callback);
            proxy.transactVoid(data, 12);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onDestroy() {
        try {
            ipc.BaseProxy proxy = delegate;
            proxy.transactVoid(proxy.obtainData(), 8);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onLowMemory() {
        try {
            ipc.BaseProxy proxy = delegate;
            proxy.transactVoid(proxy.obtainData(), 9);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onResume() {
        try {
            ipc.BaseProxy proxy = delegate;
            proxy.transactVoid(proxy.obtainData(), 5);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onStart() {
        try {
            ipc.BaseProxy proxy = delegate;
            // The codes do not follow lifecycle order: onResume and onPause use 5 and 6, while
            // onStart and onStop use 15 and 16.
            proxy.transactVoid(proxy.obtainData(), 15);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override // remote.FragmentLifecycle
    public final void onStop() {
        try {
            ipc.BaseProxy proxy = delegate;
            proxy.transactVoid(proxy.obtainData(), 16);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
