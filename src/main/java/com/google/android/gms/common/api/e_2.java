package com.google.android.gms.common.api;

/**
 * A named Google API.
 */
public final class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
