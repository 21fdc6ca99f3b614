/*
 * Stand-in for the fused location provider (com.google.android.gms:play-services-location; not served, and
 * Google Play services are not on this device): LocationAvailability.
 */
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
