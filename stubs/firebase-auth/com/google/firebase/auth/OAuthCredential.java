/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): OAuthCredential.
 */
package com.google.firebase.auth;

public abstract class OAuthCredential extends AuthCredential {

    OAuthCredential() {
    }

    public abstract String getIdToken();
}
