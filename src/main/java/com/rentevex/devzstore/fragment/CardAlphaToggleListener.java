/*
 * Toggles a card's alpha between 0.3 and 1 on each click, and both modes run the same toggle.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardAlphaToggleListener implements View.OnClickListener {
    public final int mode;
    public final CardView card;

    public CardAlphaToggleListener(CardView v, int mode) {
        this.mode = mode;
        this.card = v;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The test is an exact float match, so any other alpha, such as the default 1 or
                // 0.5, becomes 0.3, and only 0.3 goes back to 1.
                if (card.getAlpha() == 0.3F) {
                    card.setAlpha(1F);
                } else {
                    card.setAlpha(0.3F);
                }
                break;

            default:
                if (card.getAlpha() == 0.3F) {
                    card.setAlpha(1F);
                } else {
                    card.setAlpha(0.3F);
                }
        }
    }
}
