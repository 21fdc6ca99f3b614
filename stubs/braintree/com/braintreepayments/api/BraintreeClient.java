/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): BraintreeClient. It keeps the browser-switch
 * result that a PayPal flow leaves (the flow never reaches a browser here: it ends as cancelled) until the
 * next deliverBrowserSwitchResult, which hands it over once.
 */
package com.braintreepayments.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class BraintreeClient {

    private BrowserSwitchResult pendingResult;

    /** The client token is accepted; nothing here can use it. */
    public BraintreeClient(Context context, String authorization) {
    }

    public synchronized BrowserSwitchResult deliverBrowserSwitchResult(FragmentActivity activity) {
        BrowserSwitchResult result = pendingResult;
        pendingResult = null;
        return result;
    }

    synchronized void setPendingBrowserSwitchResult(BrowserSwitchResult result) {
        pendingResult = result;
    }
}
