/*
 * Stand-in for the GeeTest captcha v4 SDK (com.geetest.captcha; not served, and its captcha service can't be
 * reached here): GTCaptcha4Client. The captcha is not offered:
 * verifyWithCaptcha() reports failure (on the main thread, after the current message) to the failure
 * listeners, and no success is ever reported.
 */
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        String error = "{\"code\":\"-1\",\"msg\":\"the captcha service can't be reached\"}";
        List<OnFailureListener> listeners = new ArrayList<>(failureListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnFailureListener listener : listeners) {
                listener.onFailure(error);
            }
        });
        return this;
    }
}
