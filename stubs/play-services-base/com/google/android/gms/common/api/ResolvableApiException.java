/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base/-basement; not served,
 * and Google Play services are not on this device): ResolvableApiException (no stand-in throws
 * one: nothing here can be resolved).
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }
}
