/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignInApi (reached as Auth.GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    protected GoogleSignInApi() {
    }

    /** An intent for Google Play services' sign-in screen; nothing on this device answers it. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(GoogleSignIn.SIGN_IN_ACTION).setPackage(GoogleSignIn.PLAY_SERVICES_PACKAGE);
    }

    /** No account: the result carries no account and status API_NOT_CONNECTED. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(null, GoogleSignIn.notAvailable());
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(GoogleSignIn.notAvailable());
    }
}
