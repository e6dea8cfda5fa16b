package com.rentevex.recycler;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each edit of one SDK key field into the adapter's data entry for key.
 */
public final class SdkKeyTextWatcher implements TextWatcher {
    public final SdkKeyTarget target; // Target object referring to the adapter
    public final String key; // Key to map the data object from the adapter.
    /**
     * Constructor fetches the target object (SdkKeyAdapterHolder) and key string
     * @param key : Key string
     * @param target : Object reference
     */
    public SdkKeyTextWatcher(String key, SdkKeyTarget target) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * When the text in the text field changes, it is stored as the value of the SDK key.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The raw, untrimmed text is stored on every change. The target must be an
        // SdkKeyAdapterHolder, or the cast throws ClassCastException.
        String value = s.toString();
        ((SdkKeyAdapterHolder) target).adapter.data.get(key).setValue(value);
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
