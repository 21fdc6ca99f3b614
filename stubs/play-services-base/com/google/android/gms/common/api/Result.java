/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base/-basement; not served,
 * and Google Play services are not on this device): Result of an API call.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
