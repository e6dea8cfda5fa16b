/*
 * Service-side binder base: it registers itself under its descriptor so queryLocalInterface finds
 * it in the same process, checks the interface token of every user call and passes the data to the
 * subclass. kind is only stored here.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local end of a binder interface: checks the interface token, hands the call's data to
 * onTransact(data, code) and answers with no exception.
 */
public abstract class BaseStub extends Binder implements IInterface {
    public final String descriptor;
    public final int kind;

    public BaseStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions such as interface queries and
        // dumps, which Binder handles itself.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller wrote a different token, so
        // onTransact(data, code) only sees calls meant for this descriptor.
        data.enforceInterface(descriptor);
        onTransact(data, code);
        // The reply parcel can be null, so the no-exception header is written only when one is
        // present.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    public abstract void onTransact(Parcel data, int code);
}
