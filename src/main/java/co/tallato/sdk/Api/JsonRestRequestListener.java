package co.tallato.sdk.Api;

/**
 * Receives the answer of a JsonRestRequest on the main thread; a failed call arrives as a response
 * with an error.
 */
public interface JsonRestRequestListener {
    void onSuccessfulResponse(JsonResponse response);
}
