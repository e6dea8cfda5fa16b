/*
 * Immutable value object that keeps one lookup's zip code and country together with the listener
 * that started it, so they can be passed on as one argument.
 */
package com.rentevex.devzstore.fragment;

/**
 * One zip code lookup: the address sheet's listener, the zip code and the country as entered.
 */
public final class ZipCodeLookup {
    public final AddressClickListener listener;
    public final String zipCode;
    public final String country;

    public ZipCodeLookup(AddressClickListener listener, String zipCode, String country) {
        this.listener = listener;
        this.zipCode = zipCode;
        this.country = country;
    }
}
