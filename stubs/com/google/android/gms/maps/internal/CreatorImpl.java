// Stand-in for the maps service inside Google Play services, which does not run here. It is a
// local Binder: creating a map (code 2) or panorama (code 8) fragment delegate returns a delegate
// binder that records every transaction code it receives, adds "remote" to each state bundle it is
// sent on onSaveInstanceState (code 10), and answers onCreateView (code 4) with a wrapped view.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class CreatorImpl extends Binder {
    public static final List<Delegate> created = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.maps.internal.ICreator");
        data.readStrongBinder();
        Delegate delegate = new Delegate(code == 2 ? "com.google.android.gms.maps.internal.IMapFragmentDelegate"
                : "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
        created.add(delegate);
        reply.writeNoException();
        reply.writeStrongBinder(code == 2 || code == 8 ? delegate : null);
        return true;
    }

    public static final class Delegate extends Binder {
        public final String descriptor;
        public final List<Integer> codes = new ArrayList<>();
        public Object view;

        Delegate(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            codes.add(code);
            reply.writeNoException();
            if (code == 4) {
                data.readStrongBinder();
                ViewGroup container = (ViewGroup) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                view = new FrameLayout(container.getContext());
                reply.writeStrongBinder(ObjectWrapper.wrap(view).asBinder());
            } else if (code == 10) {
                Bundle state = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                state.putString("remote", "saved");
                reply.writeInt(1);
                state.writeToParcel(reply, 0);
            }
            return true;
        }
    }
}
