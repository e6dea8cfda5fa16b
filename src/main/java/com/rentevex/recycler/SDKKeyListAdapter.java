/*
 * Shows one row per entry of a map of SDK key templates, each row showing its alias and an
 * editable value. Row order comes from a snapshot of the key set taken at construction, so keys
 * added to the map later get no row and positions stay stable while values change. Each bound row
 * observes changes through an SdkKeyAdapterHolder wrapping this adapter, and getMofifiedData
 * returns the same map instance the adapter was given, not a copy.
 */
package com.rentevex.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.SdkKeyTemplateResponse;
import com.rentevex.devzstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One editable field per SDK key; edits are written back into data.
 */
public class SDKKeyListAdapter extends RecyclerView.Adapter<SdkKeyViewHolder> {
    public final HashMap<String, SdkKeyTemplateResponse.Data> data;
    private final List<String> keys;

    public SDKKeyListAdapter(HashMap<String, SdkKeyTemplateResponse.Data> data) {
        this.data = data;
        this.keys = new ArrayList<>(data.keySet());
    }

    public HashMap<String, SdkKeyTemplateResponse.Data> getMofifiedData() {
        return data;
    }

    @NonNull
    @Override
    public SdkKeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SdkKeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdkkey_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SdkKeyViewHolder holder, int position) {
        String key = keys.get(position);
        // The key comes from the snapshot, so data.get never misses unless the key was removed
        // from the map after construction.
        holder.setAlias(data.get(key).getAlias());
        holder.setText(data.get(key).getValue());
        holder.observeChanges(key, new SdkKeyAdapterHolder(this));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
