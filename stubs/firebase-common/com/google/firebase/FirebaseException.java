/*
 * Stand-in for Firebase common (com.google.firebase:firebase-common; not served, and Firebase can't be
 * reached here): FirebaseException.
 */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
