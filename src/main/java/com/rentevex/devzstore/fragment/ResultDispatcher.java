/*
 * Routes activity results through one ActivityResultCallback, chosen by kind. Kinds 0 and 1 cast
 * the result to a file picker Uri and pass it to BuildApkFragment or UploadKeyStoreFragment. Kind
 * 2 forwards a Google Pay launcher result. Kinds 3 and 4 pass payment task results to the two
 * Stripe Google Pay activities. Any other kind finishes a Stripe 3DS2 transaction. The target and
 * result must have the types their kind expects, or the cast throws.
 */
package com.rentevex.devzstore.fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;

public final class ResultDispatcher implements ActivityResultCallback {

    /**
     * Any value outside 0 to 4, such as 5 or -1, takes the 3DS2 branch.
     */
    public final  int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind)
    {
        this.kind= kind;


        this.target=target;
    }
    @Override
    public final void onActivityResult(Object result) {
        BuildApkFragment buildApkFragment;
        switch(kind)
        {
            case 0:
               
                buildApkFragment = ((BuildApkFragment) target);
                // Handle the Uri selected from the file picker here
                BuildApkFragment.handleSelectedFileOf(buildApkFragment, (Uri) result);
                break;
            case 1:
                
                UploadKeyStoreFragment owner = ((UploadKeyStoreFragment) target);

                // Handle the Uri selected from the file picker here
                UploadKeyStoreFragment.handleSelectedFileOf(owner, (Uri) result);
                break;
            case 2:
                GooglePayLauncher.deliverResult((GooglePayLauncher.ResultCallback) target, (GooglePayLauncher.Result) result);
                break;
            case 3:
            GooglePayLauncherActivity.onGooglePayResult(((GooglePayLauncherActivity) target), (googlepay.PaymentTaskResult) result);
                break;
            case 4:
            GooglePayPaymentMethodLauncherActivity.onGooglePayResult(((GooglePayPaymentMethodLauncherActivity) target), (googlepay.PaymentTaskResult) result);
                break;
            default:
            Stripe3ds2TransactionActivity.finishWithResult(((Stripe3ds2TransactionActivity) target), (PaymentFlowResult.Unvalidated) result);
        }

    }
}
