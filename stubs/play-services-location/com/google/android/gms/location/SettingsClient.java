/*
 * Stand-in for the fused location provider (com.google.android.gms:play-services-location; not served, and
 * Google Play services are not on this device): SettingsClient. The settings check passes
 * (there is nothing to change); the provider then reports that no location is available.
 */
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
