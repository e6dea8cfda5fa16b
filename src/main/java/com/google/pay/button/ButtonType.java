/*
 * Codes run from 1 to 8 in declaration order, so value equals ordinal plus one: Buy is 1 and Plain
 * is 8.
 */
package com.google.pay.button;

/**
 * Pay button labels; value is the wallet ButtonConstants.ButtonType value.
 */
public enum ButtonType {
    Buy(1), Book(2), Checkout(3), Donate(4), Order(5), Pay(6), Subscribe(7), Plain(8);

    public final int value;

    ButtonType(int value) {
        this.value = value;
    }
}
