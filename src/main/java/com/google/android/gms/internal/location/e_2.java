package com.google.android.gms.internal.location;

public final class e_2 {
    public static final com.google.android.gms.common.api.e_2 aaaanaaaaaaaaaaaaaaa = new com.google.android.gms.common.api.e_2("LocationServices.API");
}
