/*
 * A holder filled by deserialization, with getters only. PaymentActivity treats a null or empty
 * clientSecret as a failed order and shows message instead.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to createStripeOrderRequest: the payment intent secret for the payment sheet, and a message.
 */
public class CreateOrderResponse implements Serializable {
    private String message;
    private String clientSecret;

    public String getMessage() { return message; }
    public String getClientSecret() { return clientSecret; }
}
