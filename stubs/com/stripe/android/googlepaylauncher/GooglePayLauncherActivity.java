// Stand-in for Stripe's GooglePayLauncherActivity (Stripe's SDK is not served here): it keeps
// the launcher result that a Google Pay task result gives, and finishes.
package com.stripe.android.googlepaylauncher;

import android.app.Activity;

import googlepay.PaymentTaskResult;

public class GooglePayLauncherActivity extends Activity {
    public GooglePayLauncher.Result result;

    public static void onGooglePayResult(GooglePayLauncherActivity activity, PaymentTaskResult taskResult) {
        activity.result = taskResult.success ? new GooglePayLauncher.Result.Completed()
                : new GooglePayLauncher.Result.Failed(new IllegalStateException(taskResult.message));
        activity.finish();
    }
}
