/*
 * Bottom sheet for choosing how to pay. Two cards share PayModeClickListener with codes 0 and 1,
 * and getListener gives outside code the Marker passed in at construction. Cancelling the sheet
 * finishes the payment activity behind that listener.
 */
package com.rentevex.devzstore.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.rentevex.devzstore.PaymentActivity;
import com.rentevex.devzstore.R;

public class PayMode extends DevzDialogFragment {
    /**
     * Final and set only by the constructor; the class has no no-argument constructor.
     */
    private final Marker listener;

    public static Marker getListener(PayMode mode) {
        return mode.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public PayMode(Marker listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FrameLayout v = (FrameLayout) inflater.inflate(R.layout.fragment_pay_mode, container, false);

        CardView payModeRazorPay = v.findViewById(R.id.payModeRazorPay);
        CardView paytmWallet = v.findViewById(R.id.paytmWallet);

        // Code 0 is the RazorPay card and code 1 the Paytm wallet card; both listeners receive
        // this fragment.
        payModeRazorPay.setOnClickListener(new PayModeClickListener(this, 0));
        paytmWallet.setOnClickListener(new PayModeClickListener(this, 1));


        return v;
    }

    /**
     * Cancelling ends the payment screen. listener must be a MultiTypeListener whose target is a
     * PaymentActivity, or the casts throw.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        ((PaymentActivity) ((MultiTypeListener) listener).target).finish();
    }
}
