/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): PayPalVaultRequest.
 */
package com.braintreepayments.api;

public class PayPalVaultRequest extends PayPalRequest {

    public PayPalVaultRequest() {
    }
}
