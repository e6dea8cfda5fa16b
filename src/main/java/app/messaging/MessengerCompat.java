/*
 * Parcelable wrapper around a Messenger that writes only its strong binder and is rebuilt through
 * ParcelCreator type 1; equals and hashCode both use the binder, so two wrappers of the same
 * binder compare equal.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerCompat implements Parcelable {
    public static final Parcelable.Creator<MessengerCompat> CREATOR = new ParcelCreator(1);
    public final Messenger messenger;

    public final int describeContents() {
        return 0;
    }

    public final int hashCode() {
        return this.messenger.getBinder().hashCode();
    }

    public MessengerCompat(IBinder iBinder) {
        this.messenger = new Messenger(iBinder);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // An argument of another type throws ClassCastException here, which becomes false.
            return this.messenger.getBinder().equals(((MessengerCompat) obj).messenger.getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStrongBinder(this.messenger.getBinder());
    }
}
