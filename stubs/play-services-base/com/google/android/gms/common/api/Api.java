/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base/-basement; not served,
 * and Google Play services are not on this device): Api, the key an API is added to a
 * GoogleApiClient under.
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
