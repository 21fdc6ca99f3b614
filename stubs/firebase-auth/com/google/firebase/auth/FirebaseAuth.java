/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): FirebaseAuth. No user is signed in; a sign-in
 * with a provider fails with FirebaseAuthException "ERROR_API_NOT_AVAILABLE".
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        return Tasks.forException(new FirebaseAuthException("ERROR_API_NOT_AVAILABLE",
                "Firebase Authentication is not available"));
    }

    /** No user is signed in, so there is nothing to sign out. */
    public void signOut() {
    }
}
