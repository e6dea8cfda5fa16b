package maps.internal;

public abstract class MapConstants {

    public static final com.google.android.gms.common.api.e_2 MAPS_API = com.google.android.gms.internal.location.e_2.aaaanaaaaaaaaaaaaaaa;

    /**
     * A single Component instance, created once and shared by everything that reads POOL.
     */
    public static final shared.Component POOL = new shared.Component(14);
}
