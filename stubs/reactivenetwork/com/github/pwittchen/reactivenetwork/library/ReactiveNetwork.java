/*
 * Stand-in for ReactiveNetwork 0.x for RxJava 1 (com.github.pwittchen:reactivenetwork; not served): a small
 * working replacement. ReactiveNetwork.observeNetworkConnectivity emits the real
 * ConnectivityManager state at once and again whenever the system reports a network gained or lost, until
 * unsubscribed.
 */
package com.github.pwittchen.reactivenetwork.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import rx.Emitter;
import rx.Observable;

public class ReactiveNetwork {

    protected ReactiveNetwork() {
    }

    public static Observable<Connectivity> observeNetworkConnectivity(final Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.<Connectivity>create(emitter -> {
            final ConnectivityManager manager =
                    (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitter.onNext(Connectivity.create(appContext));
                }

                @Override
                public void onLost(Network network) {
                    emitter.onNext(Connectivity.create(appContext));
                }
            };
            emitter.onNext(Connectivity.create(appContext));
            manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
            emitter.setCancellation(() -> {
                try {
                    manager.unregisterNetworkCallback(callback);
                } catch (IllegalArgumentException alreadyUnregistered) {
                    // nothing to undo
                }
            });
        }, Emitter.BackpressureMode.LATEST);
    }
}
