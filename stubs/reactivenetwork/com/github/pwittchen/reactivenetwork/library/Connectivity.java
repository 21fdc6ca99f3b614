/*
 * Stand-in for ReactiveNetwork 0.x for RxJava 1 (com.github.pwittchen:reactivenetwork; not served): a small
 * working replacement. Connectivity: the state of the active network (DISCONNECTED
 * when there is none). Equal states of the same network type are equal, for distinctUntilChanged.
 */
package com.github.pwittchen.reactivenetwork.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    private final NetworkInfo.State state;
    private final int type;

    private Connectivity(NetworkInfo.State state, int type) {
        this.state = state;
        this.type = type;
    }

    @SuppressWarnings("deprecation")
    static Connectivity create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null) {
            return new Connectivity(NetworkInfo.State.DISCONNECTED, -1);
        }
        return new Connectivity(info.getState(), info.getType());
    }

    public NetworkInfo.State getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Connectivity)) {
            return false;
        }
        Connectivity that = (Connectivity) o;
        return state == that.state && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * state.hashCode() + type;
    }

    @Override
    public String toString() {
        return "Connectivity{state=" + state + ", type=" + type + "}";
    }
}
