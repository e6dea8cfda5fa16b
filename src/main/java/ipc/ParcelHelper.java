package ipc;

import android.os.IInterface;
import android.os.Parcel;

/**
 * parcels.ParcelWriter under the names the panorama delegate uses.
 */
public final class ParcelHelper extends parcels.ParcelWriter {
    public static void writeBinder(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }
}
