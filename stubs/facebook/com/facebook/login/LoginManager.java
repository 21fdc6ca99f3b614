/*
 * Stand-in for the Facebook SDK login (com.facebook.android:facebook-core/-login; not served, and Facebook
 * can't be reached here): LoginManager. There is no Facebook account on
 * this device: a login ends as cancelled. The registered callback's onCancel runs on the main thread after
 * the current message (so a callback registered just after the login call gets it).
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        cancelLogin();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        cancelLogin();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** No account is logged in, so there is nothing to log out. */
    public void logOut() {
    }

    private void cancelLogin() {
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> cb = callback;
            if (cb != null) {
                cb.onCancel();
            }
        });
    }
}
