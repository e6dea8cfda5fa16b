/*
 * Holds shared constants: the maps API handle, taken from LocationServices.API, and one Component
 * created at class load.
 */
package maps.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

public abstract class MapConstants {

    public static final Api<Api.ApiOptions.NoOptions> MAPS_API = LocationServices.API;

    public static final shared.Component POOL = new shared.Component(14);
}
