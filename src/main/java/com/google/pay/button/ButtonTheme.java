/*
 * Each constant carries a fixed int code, read through value: Dark is 1 and Light is 2.
 */
package com.google.pay.button;

/**
 * Pay button themes; value is the wallet ButtonConstants.ButtonTheme value.
 */
public enum ButtonTheme {
    Dark(1), Light(2);

    public final int value;

    ButtonTheme(int value) {
        this.value = value;
    }
}
