/*
 * Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; not served, and the
 * services behind it can't be reached here): Task, always already complete: it holds the
 * stand-in's result or failure. Listeners run on the main thread, after the current message, as the real
 * ones do.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class Task<TResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    Task() {
    }

    abstract TResult result();

    abstract Exception exception();

    /** Throws RuntimeExecutionException when the task failed. */
    public TResult getResult() {
        if (exception() != null) {
            throw new RuntimeExecutionException(exception());
        }
        return result();
    }

    /** Throws the failure itself when it is an exceptionType, else as getResult() does. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception())) {
            throw exceptionType.cast(exception());
        }
        return getResult();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception() == null) {
            MAIN.post(() -> listener.onSuccess(result()));
        }
        return this;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception() != null) {
            MAIN.post(() -> listener.onFailure(exception()));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }
}
