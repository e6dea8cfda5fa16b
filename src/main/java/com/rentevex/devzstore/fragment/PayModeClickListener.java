/*
 * Forwards a payment method choice from a PayMode dialog to its listener, which is fetched and
 * cast to PayModeListener on each click. Mode 0 opens "SabPaisa", and any other mode dismisses the
 * dialog and then opens "Stripe".
 */
package com.rentevex.devzstore.fragment;

import android.view.View;


public final class PayModeClickListener implements View.OnClickListener {
    public final int mode;
    public final PayMode fragment;

    public PayModeClickListener(PayMode t, int mode) {
        this.mode = mode;
        fragment = t;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((PayModeListener) PayMode.getListener(fragment)).openPayment("SabPaisa");
                break;
            default:
                fragment.dismiss();
                ((PayModeListener) PayMode.getListener(fragment)).openPayment("Stripe");
        }
    }
}
