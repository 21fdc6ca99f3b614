/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging; not served, and
 * Firebase can't be reached here): FirebaseInAppMessaging. No campaign message ever arrives; the suppression
 * flag is kept.
 */
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private volatile boolean messagesSuppressed;

    FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = Boolean.TRUE.equals(suppressed);
    }
}
