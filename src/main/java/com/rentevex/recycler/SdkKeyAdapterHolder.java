package com.rentevex.recycler;

/**
 * Wraps an SDKKeyListAdapter so SdkKeyTextWatcher can reach the adapter's data through
 * SdkKeyTarget.
 */
public final class SdkKeyAdapterHolder implements SdkKeyTarget {
    public final SDKKeyListAdapter adapter;
    public SdkKeyAdapterHolder(SDKKeyListAdapter adapter){
        this.adapter = adapter;
    }
}
