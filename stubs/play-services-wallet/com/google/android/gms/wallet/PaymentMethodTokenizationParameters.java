/*
 * Stand-in for Google Pay (com.google.android.gms:play-services-wallet; not served, and Google Play services
 * are not on this device): PaymentMethodTokenizationParameters and its
 * Builder.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;

/**
 * Google Pay's class has getParameters() and getPaymentMethodTokenizationType(); this stub has
 * neither, so its fields cannot be read.
 */
public final class PaymentMethodTokenizationParameters {

    private int tokenizationType;
    private final Bundle parameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters params = new PaymentMethodTokenizationParameters();

        private Builder() {
        }

        public Builder setPaymentMethodTokenizationType(int tokenizationType) {
            params.tokenizationType = tokenizationType;
            return this;
        }

        public Builder addParameter(String name, String value) {
            params.parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return params;
        }
    }
}
