/*
 * Builds the tools tab by inflating its layout and giving each of five cards its own
 * ToolsMenuClickListener, which tells the cards apart only by the integer it receives.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rentevex.devzstore.R;

/**
 * The tools tab: five cards, each handled by ToolsMenuClickListener with its own mode.
 */
public class ToolsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tools, container, false);
        // The array order fixes each card's mode: toolBuildApk gets 0, toolStatus 1,
        // toolBuildServer 2, toolAdExtPack 3 and toolMore 4, so reordering it changes which action
        // a card triggers.
        int[] cards = {R.id.toolBuildApk, R.id.toolStatus, R.id.toolBuildServer, R.id.toolAdExtPack, R.id.toolMore};
        for (int mode = 0; mode < cards.length; mode++) {
            v.findViewById(cards[mode]).setOnClickListener(new ToolsMenuClickListener(this, mode));
        }
        return v;
    }
}
