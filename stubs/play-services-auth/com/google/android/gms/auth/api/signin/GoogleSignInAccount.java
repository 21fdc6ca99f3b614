/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; not served, and Google Play services
 * are not on this device): GoogleSignInAccount (none is ever signed in
 * here, so no instance is made).
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String email;

    private GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
