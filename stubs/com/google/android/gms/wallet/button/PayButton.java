// Stand-in for play-services-wallet's PayButton view (the wallet library is not served): a plain
// clickable button that keeps the options it was initialised with and shows its type as a word.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class PayButton extends AppCompatTextView {
    public ButtonOptions options;

    public PayButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void initialize(ButtonOptions options) {
        this.options = options;
        boolean dark = options.buttonTheme == 1;
        setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        setTextColor(dark ? Color.WHITE : Color.BLACK);
        // The text is set from the button type alone; the library's PayButton draws Google's
        // branded button graphic instead of text.
        setText(options.buttonType == 1 ? "Buy with G Pay" : "G Pay");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
