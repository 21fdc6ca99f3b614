/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignInResult.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
