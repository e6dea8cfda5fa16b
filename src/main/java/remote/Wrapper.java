package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import lifecycle.IWrappedObject;

/**
 * Wraps any object in a binder so it can be passed to the maps service; the object is taken back
 * out with unwrap in this process.
 */
public class Wrapper extends ipc.BaseStub implements IWrappedObject {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object wrapped;

    public Wrapper(Object wrapped) {
        super(DESCRIPTOR, 0);
        this.wrapped = wrapped;
    }

    public static IWrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IWrappedObject) {
            return (IWrappedObject) local;
        }
        throw new IllegalArgumentException("The wrapped object lives in another process");
    }

    public static Object unwrap(WrapperHandle handle) {
        if (handle instanceof Wrapper) {
            return ((Wrapper) handle).wrapped;
        }
        throw new IllegalArgumentException("Not a wrapped object: " + handle);
    }

    @Override
    public void onTransact(Parcel data, int code) {
    }
}
