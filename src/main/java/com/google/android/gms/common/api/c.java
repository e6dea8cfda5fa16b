package com.google.android.gms.common.api;

/**
 * A connected API client.
 */
public interface c {
    /** Disconnects, giving the reason. */
    void aaaadaaaaaaaaaaaaaaa(String reason);
}
