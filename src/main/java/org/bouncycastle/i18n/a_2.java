package org.bouncycastle.i18n;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * BundleUtil under the names the map fragment delegate uses.
 */
public final class a_2 extends BundleUtil {
    public static void aacaaaraaaaaaaaaaa(Bundle from, Bundle to) {
        copyBundle(from, to);
    }

    public static void aacaaasaaaaaaaaaaa(Bundle bundle, String key, Parcelable value) {
        putParcelable(bundle, key, value);
    }
}
