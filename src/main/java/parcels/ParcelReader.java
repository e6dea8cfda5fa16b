/*
 * Helpers for walking a safe-parcel object. readObjectEnd finds where the object stops; the caller
 * then reads field headers in a loop and either reads each field or passes it to skipField until
 * dataPosition reaches that end; checkEnd confirms the loop finished exactly there. Every helper
 * leaves dataPosition at the start of the next header.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads safe-parcel objects: each field starts with a header int whose low 16 bits are the field
 * id and whose high 16 bits are the field's size, or 0xffff followed by an int holding the size.
 * An object is a field with id 0x4f45 that holds the other fields.
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 0x4f45;

    public static int readSize(Parcel parcel, int header) {
        // A header of (4 << 16) | 2 gives size 4, while one whose high half is 0xffff, such as
        // 0xffff0001, takes its size from the next int instead.
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The cast keeps only the low 16 bits, the field id, so the size half plays no part in
        // this check.
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches int overflow from a huge size, and end past dataSize catches a size
        // larger than the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero-size field stands for null and has no bytes to read.
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // Jumping to start + size passes over any bytes the creator left unread, so the next
        // header is read from the right place.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
