// Stand-in for Stripe's PaymentFlowResult (Stripe's SDK is not served here).
package com.stripe.android.payments;

public final class PaymentFlowResult {
    /**
     * Stripe's Unvalidated also carries an exception, source and account id.
     */
    public static final class Unvalidated {
        public final String clientSecret;
        public final int flowOutcome;

        public Unvalidated(String clientSecret, int flowOutcome) {
            this.clientSecret = clientSecret;
            this.flowOutcome = flowOutcome;
        }
    }
}
