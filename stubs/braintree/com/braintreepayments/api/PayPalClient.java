/*
 * Stand-in for the Braintree SDK (com.braintreepayments.api:paypal/-core/browser-switch; not served, and
 * Braintree/PayPal can't be reached here): PayPalClient. PayPal can't be reached, so the
 * vault flow ends as cancelled: tokenizePayPalAccount starts it without error and leaves a cancelled
 * browser-switch result (request code 13591) on the BraintreeClient; onBrowserSwitchResult then reports
 * UserCanceledException and no nonce.
 */
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class PayPalClient {

    static final int PAYPAL_REQUEST_CODE = 13591;

    private final BraintreeClient braintreeClient;

    public PayPalClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void tokenizePayPalAccount(FragmentActivity activity, PayPalRequest payPalRequest,
                                      PayPalFlowStartedCallback callback) {
        braintreeClient.setPendingBrowserSwitchResult(
                new BrowserSwitchResult(BrowserSwitchResult.STATUS_CANCELED, PAYPAL_REQUEST_CODE));
        callback.onResult(null);
    }

    public void onBrowserSwitchResult(BrowserSwitchResult browserSwitchResult,
                                      PayPalBrowserSwitchResultCallback callback) {
        if (browserSwitchResult.getStatus() == BrowserSwitchResult.STATUS_CANCELED) {
            callback.onResult(null, new UserCanceledException("User canceled PayPal."));
        } else {
            callback.onResult(null, new Exception("PayPal can't be reached"));
        }
    }
}
