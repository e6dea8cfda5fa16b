// Stand-in for Stripe's 3DS2 transaction activity (Stripe's SDK is not served here): it keeps the
// flow result it is given, and finishes.
package com.stripe.android.payments.core.authentication.threeds2;

import android.app.Activity;

import com.stripe.android.payments.PaymentFlowResult;

public class Stripe3ds2TransactionActivity extends Activity {
    public PaymentFlowResult.Unvalidated result;

    public static void finishWithResult(Stripe3ds2TransactionActivity activity, PaymentFlowResult.Unvalidated result) {
        activity.result = result;
        activity.finish();
    }
}
