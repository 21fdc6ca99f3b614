/*
 * Stand-in for the fused location provider (com.google.android.gms:play-services-location; not served, and
 * Google Play services are not on this device): LocationCallback.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
