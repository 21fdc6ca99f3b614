/*
 * Stand-in for Google Pay (com.google.android.gms:play-services-wallet; not served, and Google Play services
 * are not on this device): PaymentsClient. Google Pay is not ready:
 * isReadyToPay answers false.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
