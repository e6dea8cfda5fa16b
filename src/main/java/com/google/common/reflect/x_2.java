package com.google.common.reflect;

import com.rentevex.devzstore.fragment.AddressClickListener;

/**
 * One zip code lookup: the address sheet's listener, the zip code and the country as entered.
 */
public final class x_2 {
    public final AddressClickListener aacaaaaaaaapaaaaaaa;
    public final String aacaaaaaaanaaaaaaaa;
    public final String aacaaaaaaaoaaaaaaa;

    public x_2(AddressClickListener listener, String zip, String country) {
        this.aacaaaaaaaapaaaaaaa = listener;
        this.aacaaaaaaanaaaaaaaa = zip;
        this.aacaaaaaaaoaaaaaaa = country;
    }
}
