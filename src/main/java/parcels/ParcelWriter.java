/*
 * Writes binder call arguments in the same layout the generated AIDL stubs read back.
 */
package parcels;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes binder call arguments the AIDL way.
 */
public class ParcelWriter {
    /**
     * 1 and the object, or 0 for null.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface becomes a null binder, which the receiving side reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
