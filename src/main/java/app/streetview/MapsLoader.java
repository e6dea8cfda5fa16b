/*
 * Loads the maps CreatorImpl by reflection through the context's class loader and wraps it as a
 * MapsCreator. The result is cached in static fields, so later calls to initialize return at once.
 * getCreator only hands back that cached creator, so initialize must succeed first.
 */
package app.streetview;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import maps.MapsCreator;

/**
 * Loads the maps service's creator once per process, as Play services provides it to the app's
 * class loader. Without it, Play services are not available.
 */
public final class MapsLoader {
    public static boolean initialized;
    public static MapsCreator creator;

    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
        // initialized is set only after creator, so a failed load leaves both unset and the next
        // call tries again.
        if (initialized) {
            return;
        }
        try {
            Class<?> impl = context.getClassLoader().loadClass("com.google.android.gms.maps.internal.CreatorImpl");
            creator = new MapsCreator((IBinder) impl.getDeclaredConstructor().newInstance());
            initialized = true;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, whether the class is missing or its constructor throws, is
            // reported as Play services not being available.
            throw new GooglePlayServicesNotAvailableException(1);
        }
    }

    /**
     * The maps creator that initialize loaded; without one, Play services are missing.
     */
    public static MapsCreator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        if (creator == null) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        return creator;
    }
}
