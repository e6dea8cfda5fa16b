/*
 * Two static bundle helpers: a bulk copy that tolerates null, and a single Parcelable put.
 */
package app.streetview;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Moves fragment state between the caller's bundle and the one sent to the maps service.
 */
public class BundleUtil {
    /**
     * Copies every entry of from into to; nothing happens when either is null.
     */
    public static void copyBundle(Bundle from, Bundle to) {
        if (from != null && to != null) {
            to.putAll(from);
        }
    }

    /**
     * Unlike copyBundle, this does not check for a null bundle, so a null bundle throws.
     */
    public static void putParcelable(Bundle bundle, String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }
}
