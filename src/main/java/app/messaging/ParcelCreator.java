package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int i) {
        type = i;
    }

    public Object createFromParcel(Parcel parcel) {
        Intent intent = null;
        switch (type) {
            case 0:
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // the low 16 bits of the header hold the field id
                    if ((char) readInt != '\u0001') {
                        ParcelReader.skipField(parcel, readInt);
                        continue;
                    }
                    intent = (Intent) ParcelReader.readParcelable(parcel, readInt, Intent.CREATOR);
                }
                ParcelReader.checkEnd(parcel, end);
                return new IntentParcel(intent);
            default:
                return new MessengerCompat(parcel.readStrongBinder());
        }
    }

    public Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new IntentParcel[i];
            default:
                return new MessengerCompat[i];
        }
    }
}
