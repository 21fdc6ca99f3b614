/*
 * Stand-in for org.client.AccessTokenClient (not served; the token service it talks to isn't on this
 * device): the client never becomes ready and has no access token, so its caller (the older
 * co.tallato.android.sdk.TallatoSDK) takes its offline-token path.
 */
package org.client;

import android.content.Context;

public final class AccessTokenClient {

    private AccessTokenClient() {
    }

    /** There is no token service to connect to. */
    public static void start(Context context) {
    }

    public static boolean isReady() {
        return false;
    }

    public static String getAccessToken() {
        return null;
    }
}
