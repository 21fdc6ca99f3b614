/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): BrowserSwitchResult.
 */
package com.braintreepayments.api;

public class BrowserSwitchResult {

    static final int STATUS_CANCELED = 2;

    private final int status;
    private final int requestCode;

    BrowserSwitchResult(int status, int requestCode) {
        this.status = status;
        this.requestCode = requestCode;
    }

    int getStatus() {
        return status;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
