package com.rentevex.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.devzstore.R;

/**
 * Holds the views of one extension card. The inflated root must itself be a CardView.
 */
public final class ExtListViewHolder extends RecyclerView.ViewHolder {

    TextView titleTxtView, verTxtView, tagTxtView, downTxtView, relTxtView, priceTxtView;
    CardView cardView;

    public ExtListViewHolder(View view) {
        super(view);
        // The cast fails unless the root of extlist_card is a CardView. Clicks attach to this
        // root.
        this.cardView = (CardView) view;
        titleTxtView = view.findViewById(R.id.txtTitle);
        verTxtView = view.findViewById(R.id.txtVersion);
        relTxtView = view.findViewById(R.id.txtReleaseDate);
        downTxtView = view.findViewById(R.id.txtDownloads);
        tagTxtView = view.findViewById(R.id.txtTags);
        priceTxtView = view.findViewById(R.id.txtPrice);
    }

    public void setClickListener(View.OnClickListener listener) {
        cardView.setOnClickListener(listener);
    }
    public void setTitle(String title) {
        // The title may contain a package name along with the app name. The app name will be
        // the last dot-separated part of the string.
        String[] words = title.split("\\.");
        // For example, "com.example.Tool" shows "Tool". A title with no dot shows whole, and a
        // trailing dot is dropped, so "a.b." shows "b".
        this.titleTxtView.setText(words[words.length-1]);
    }
    public void setVersion(String txt) {
        verTxtView.setText(txt);
    }
    public void setDownloads(String txt) {
        downTxtView.setText(txt);
    }
    public void setPrice(String txt) {
        priceTxtView.setText(txt);
    }
    public void setReleaseDate(String txt) {
        relTxtView.setText(txt);
    }
    public void setTags(String txt) {
        tagTxtView.setText(txt);
    }
}
