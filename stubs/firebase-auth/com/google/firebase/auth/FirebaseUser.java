/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): FirebaseUser (no user is ever signed in
 * here).
 */
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {

    FirebaseUser() {
    }

    public abstract List<? extends UserInfo> getProviderData();

    public abstract String getEmail();
}
