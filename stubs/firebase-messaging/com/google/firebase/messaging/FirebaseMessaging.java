/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; not served, and Firebase
 * can't be reached here): FirebaseMessaging. There is no token: getToken() is a Task that failed with
 * IOException "SERVICE_NOT_AVAILABLE", as without Google Play services.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
