/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignInStatusCodes.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {

    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        if (statusCode == SIGN_IN_CANCELLED) {
            return "Sign in action cancelled";
        }
        return CommonStatusCodes.getStatusCodeString(statusCode);
    }
}
