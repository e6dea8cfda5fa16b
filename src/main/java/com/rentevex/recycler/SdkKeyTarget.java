package com.rentevex.recycler;

/**
 * Marker interface for objects through which SdkKeyTextWatcher reaches the data of an
 * SDKKeyListAdapter.
 */
public interface SdkKeyTarget{
}
