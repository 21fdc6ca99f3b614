/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): PayPalRequest.
 */
package com.braintreepayments.api;

public abstract class PayPalRequest {

    PayPalRequest() {
    }
}
