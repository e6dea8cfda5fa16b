package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ipc.BaseProxy under the names the panorama delegate uses.
 */
public class RemoteProxy extends ipc.BaseProxy {
    public RemoteProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public final Parcel obtainParcel() {
        return obtainData();
    }

    public final Parcel transactForResult(Parcel data, int code) throws RemoteException {
        return transactForReply(data, code);
    }
}
