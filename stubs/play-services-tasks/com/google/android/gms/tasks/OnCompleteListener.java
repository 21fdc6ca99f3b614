/*
 * Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks; not served, and the
 * services behind it can't be reached here): OnCompleteListener.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
