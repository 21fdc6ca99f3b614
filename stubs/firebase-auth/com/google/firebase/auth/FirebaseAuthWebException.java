/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): FirebaseAuthWebException.
 */
package com.google.firebase.auth;

public class FirebaseAuthWebException extends FirebaseAuthException {

    public FirebaseAuthWebException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
