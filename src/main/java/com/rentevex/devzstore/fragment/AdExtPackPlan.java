/*
 * Bottom sheet offering two plan choices, the easy and hard cards, both handled by
 * DialogClickListener with codes 0 and 1. The styling comes from DevzDialogFragment.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.rentevex.devzstore.R;

public class AdExtPackPlan extends DevzDialogFragment {
    /**
     * Set only by the one-argument constructor, so an instance made through the no-argument
     * constructor holds null here.
     */
    ListenerMarker listener;

    public AdExtPackPlan() {
    }

    public AdExtPackPlan(ListenerMarker listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_ext_plan, container, false);
        CardView easyButton = v.findViewById(R.id.easyButton);
        CardView hardButton = v.findViewById(R.id.hardButton);
        // The listener gets this fragment and the code: 0 for the easy card, 1 for the hard card.
        easyButton.setOnClickListener(new DialogClickListener(this, 0));
        hardButton.setOnClickListener(new DialogClickListener(this, 1));

        return v;
    }
}
