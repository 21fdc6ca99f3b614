/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignIn. No Google account can sign in:
 * every sign-in result is an ApiException with status API_NOT_CONNECTED.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The action of the sign-in screen of Google Play services, which nothing on this device handles. */
    static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(notAvailable()));
    }

    static Status notAvailable() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Play services are not available");
    }
}
