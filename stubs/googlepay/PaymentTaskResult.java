// Stand-in for the result of a Google Pay payment task, as Stripe's Google Pay activities receive
// it (Stripe's SDK is not served here).
package googlepay;

public final class PaymentTaskResult {
    public final boolean success;
    public final String message;

    public PaymentTaskResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
