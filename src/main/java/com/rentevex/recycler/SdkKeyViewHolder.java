package com.rentevex.recycler;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.devzstore.R;

public final class SdkKeyViewHolder extends RecyclerView.ViewHolder {
    EditText sdkkeybox;
    public SdkKeyViewHolder(@NonNull View itemView) {
        super(itemView);
        this.sdkkeybox = itemView.findViewById(R.id.sdkvalue);
    }
    public void observeChanges(String key,SdkKeyTarget target) {
        sdkkeybox.addTextChangedListener(new SdkKeyTextWatcher(key,target));
    }
    public void setText(String text) {
        // setText also fires any attached watcher, so calling it after observeChanges writes the
        // text into the adapter data.
        sdkkeybox.setText(text);
    }

    public void setAlias(String t) {
        // The alias is shown as a hint, visible only while the field is empty.
        sdkkeybox.setHint(t);
    }
}
