package util;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import app.streetview.MapsLoader;
import maps.MapsCreator;

public final class ToastHelper {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The maps creator that MapsLoader.initialize loaded; without one, Play services are missing.
     */
    public static MapsCreator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        if (MapsLoader.creator == null) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        return MapsLoader.creator;
    }
}
