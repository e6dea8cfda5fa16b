/*
 * Contract through which the chosen payment mode string reaches whoever opens that payment.
 */
package com.rentevex.devzstore.fragment;

/**
 * Told which payment provider the user picked in PayMode.
 */
public interface PayModeListener {
    void openPayment(String mode);
}
