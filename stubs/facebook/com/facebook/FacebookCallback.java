/*
 * Stand-in for the Facebook SDK login (com.facebook.android:facebook-core/-login; not served, and Facebook
 * can't be reached here): FacebookCallback.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
