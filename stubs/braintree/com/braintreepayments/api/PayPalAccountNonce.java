/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): PayPalAccountNonce (no PayPal account is ever
 * vaulted here).
 */
package com.braintreepayments.api;

public class PayPalAccountNonce extends PaymentMethodNonce {

    private PayPalAccountNonce(String nonce) {
        super(nonce);
    }
}
