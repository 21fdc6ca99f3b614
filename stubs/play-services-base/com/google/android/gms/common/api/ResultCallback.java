/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base/-basement; not served,
 * and Google Play services are not on this device): ResultCallback.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
