package co.tallato.sdk.network_impl;

import co.tallato.sdk.BMError;

import java.util.ArrayList;

/**
 * Results of a BaseNetworkRequest, delivered on the main thread.
 */
public interface BaseNetworkRequestCallback {

    /**
     * The parsed payload of a successful response.
     */
    void onNetworkRequestSuccessWithResponse(Object response);

    <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> responses);

    /**
     * The server answered with an error (the first one of the response).
     */
    void onNetworkRequestSuccessWithError(BMError error);

    /**
     * The call failed without an answer (no connection, unreadable body, HTTP failure).
     */
    void onNetworkRequestSuccessWithUnexpectedError();

    /**
     * Sent after the payload of a successful response.
     */
    void onNetworkRequestSuccessfullyCompleted();

    /**
     * The device clock is more than five minutes away from the server's.
     */
    void onNetworkRequestSuccessWithDeviceTimeError();
}
