/*
 * Stand-in for the Facebook SDK login (com.facebook.android:facebook-core/-login; not served, and Facebook
 * can't be reached here): FacebookAuthorizationException.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
