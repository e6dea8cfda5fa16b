// Stand-in for play-services-wallet's ButtonOptions (the wallet library is not served): the
// options a PayButton is initialised with.
package com.google.android.gms.wallet.button;

public final class ButtonOptions {
    /**
     * Options are public fields in this stub, whereas the library's ButtonOptions exposes them
     * only through getters.
     */
    public int buttonTheme;
    public int buttonType;
    public String allowedPaymentMethods;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ButtonOptions options = new ButtonOptions();

        public Builder setButtonTheme(int theme) {
            options.buttonTheme = theme;
            return this;
        }

        public Builder setButtonType(int type) {
            options.buttonType = type;
            return this;
        }

        public Builder setAllowedPaymentMethods(String methods) {
            options.allowedPaymentMethods = methods;
            return this;
        }

        public ButtonOptions build() {
            return options;
        }
    }
}
