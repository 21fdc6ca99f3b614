/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base/-basement; not served,
 * and Google Play services are not on this device): ApiException, the failure of a stand-in call.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
