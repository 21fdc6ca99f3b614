/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignInClient.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /** An intent for Google Play services' sign-in screen; nothing on this device answers it. */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.SIGN_IN_ACTION).setPackage(GoogleSignIn.PLAY_SERVICES_PACKAGE);
    }

    public Task<Void> revokeAccess() {
        return Tasks.forException(new ApiException(GoogleSignIn.notAvailable()));
    }
}
