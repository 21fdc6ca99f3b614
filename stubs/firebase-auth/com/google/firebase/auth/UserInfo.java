/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served, and Firebase can't
 * be reached here): UserInfo.
 */
package com.google.firebase.auth;

public interface UserInfo {
    String getDisplayName();
}
