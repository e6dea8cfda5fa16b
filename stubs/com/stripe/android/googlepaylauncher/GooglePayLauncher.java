// Stand-in for Stripe's GooglePayLauncher (Stripe's SDK is not served here). No payment is made:
// presenting a payment answers Failed ("unpaid") unless a test has called setPaidForTest(true).
package com.stripe.android.googlepaylauncher;

import androidx.activity.ComponentActivity;

public final class GooglePayLauncher {
    private static boolean paidForTest;

    public interface ResultCallback {
        void onResult(Result result);
    }

    public abstract static class Result {
        public static final class Completed extends Result {
        }

        public static final class Canceled extends Result {
        }

        public static final class Failed extends Result {
            public final Throwable error;

            public Failed(Throwable error) {
                this.error = error;
            }
        }
    }

    private final ResultCallback callback;

    public GooglePayLauncher(ComponentActivity activity, ResultCallback callback) {
        this.callback = callback;
    }

    /** Only a test's own call makes the next payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void presentForPaymentIntent(String clientSecret) {
        // The callback runs at once on the calling thread, unlike Stripe's launcher, which opens
        // the Google Pay sheet and answers later.
        deliverResult(callback, paidForTest ? new Result.Completed()
                : new Result.Failed(new IllegalStateException("Payment " + clientSecret + " was not paid")));
    }

    /** Delivers a launcher result to its callback. */
    public static void deliverResult(ResultCallback callback, Result result) {
        callback.onResult(result);
    }
}
