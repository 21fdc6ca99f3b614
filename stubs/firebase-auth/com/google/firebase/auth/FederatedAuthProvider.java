/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): FederatedAuthProvider.
 */
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {

    FederatedAuthProvider() {
    }
}
