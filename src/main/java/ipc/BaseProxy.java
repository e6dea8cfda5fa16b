/*
 * Client-side binder proxy base: a subclass builds a call with obtainData, writes its arguments,
 * then sends it with transactForReply or transactVoid and a transaction code. Both recycle the
 * data parcel in every case, so callers must not touch it afterwards. An exception written by the
 * other side is rethrown here by readException. kind is only stored by this class.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote end of a binder interface: each call is one transaction whose data starts with the
 * interface token.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply, positioned after its exception header; the caller
     * recycles it.
     */
    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call synchronous, so the reply is filled when transact returns.
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // The reply goes back to the pool before the exception propagates, since the caller
            // never receives it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        // The reply is read only for its exception header and then recycled.
        transactForReply(data, code).recycle();
    }
}
