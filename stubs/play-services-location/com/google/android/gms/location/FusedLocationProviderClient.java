/*
 * Stand-in for the fused location provider (com.google.android.gms:play-services-location; not served, and
 * Google Play services are not on this device): FusedLocationProviderClient. It has no fix:
 * each registered callback is told once, on the given looper, that no location is available, and gets no
 * location.
 */
package com.google.android.gms.location;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class FusedLocationProviderClient {

    private final Set<LocationCallback> registered = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    FusedLocationProviderClient() {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        registered.add(callback);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            if (registered.contains(callback)) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        registered.remove(callback);
        return Tasks.forResult(null);
    }
}
