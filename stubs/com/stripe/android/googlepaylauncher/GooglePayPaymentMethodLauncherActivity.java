// Stand-in for Stripe's GooglePayPaymentMethodLauncherActivity (Stripe's SDK is not served here):
// it keeps the result that a Google Pay task result gives, and finishes.
package com.stripe.android.googlepaylauncher;

import android.app.Activity;

import googlepay.PaymentTaskResult;

public class GooglePayPaymentMethodLauncherActivity extends Activity {
    /**
     * Stripe's activity answers with GooglePayPaymentMethodLauncher.Result, not
     * GooglePayLauncher.Result.
     */
    public GooglePayLauncher.Result result;

    public static void onGooglePayResult(GooglePayPaymentMethodLauncherActivity activity, PaymentTaskResult taskResult) {
        activity.result = taskResult.success ? new GooglePayLauncher.Result.Completed() : new GooglePayLauncher.Result.Canceled();
        activity.finish();
    }
}
