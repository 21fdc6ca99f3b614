/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): AuthResult (no sign-in succeeds here).
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
