/*
 * Starts each SDK network call for the screens and returns the running request object, so a caller
 * can keep it and cancel it. The pass loaders get the shared API and the caller's Context in their
 * constructors and start with execute(). The platform requests get a null list, a query map and
 * the callback, and receive the API only in execute(api). The payment-method requests use the
 * stored Application as their Context. Only the user load is remembered here: each getUser cancels
 * the previous one first, and cancelGetUser clears it.
 */
package co.tallato.sdk.network_impl;

import android.app.Application;
import android.content.Context;

import co.tallato.sdk.DeletePaymentMethod;
import co.tallato.sdk.GetActivePasses;
import co.tallato.sdk.GetAvailablePasses;
import co.tallato.sdk.GetPasses;
import co.tallato.sdk.GetPaymentMethods;
import co.tallato.sdk.GetPrivateKeys;
import co.tallato.sdk.GetRecentActivePasses;
import co.tallato.sdk.GetUser;

/**
 * The SDK's network entry point for the screens: it starts the pass loaders and the platform
 * requests with the shared API and hands the running request back where callers may cancel it.
 */
public class BMNetwork {
    private final Application application;
    private final API api;
    /**
     * The one user load this object still holds, or null. Only getUser sets it and only
     * cancelGetUser clears it.
     */
    private GetUser getUserRequest;

    public BMNetwork(Application application, API api) {
        this.application = application;
        this.api = api;
    }

    public GetPasses getPasses(Context context, GetPasses.GetPassesCallback callback) {
        GetPasses getPasses = new GetPasses(api, context, callback);
        getPasses.execute();
        return getPasses;
    }

    public GetAvailablePasses getAvailablePasses(Context context, GetAvailablePasses.GetPassesCallback callback) {
        // Delegates with status, per page and page number all null, leaving how they are treated
        // to GetAvailablePasses.
        return getAvailablePasses(context, callback, null, null, null);
    }

    public GetAvailablePasses getAvailablePasses(Context context, GetAvailablePasses.GetPassesCallback callback,
                                                 String status, String perPage, String pageNo) {
        GetAvailablePasses getAvailablePasses = new GetAvailablePasses(api, context, callback, status, perPage, pageNo);
        getAvailablePasses.execute();
        return getAvailablePasses;
    }

    public GetActivePasses getActivePasses(Context context, GetActivePasses.GetPassesCallback callback,
                                           String status, String perPage) {
        GetActivePasses getActivePasses = new GetActivePasses(api, context, callback, status, perPage);
        getActivePasses.execute();
        return getActivePasses;
    }

    public GetRecentActivePasses getRecentActivePasses(Context context, GetRecentActivePasses.GetRecentActivePassesCallback callback) {
        // Unlike the other pass loaders, this one is built without the API.
        GetRecentActivePasses getRecentActivePasses = new GetRecentActivePasses(context, callback);
        getRecentActivePasses.execute();
        return getRecentActivePasses;
    }

    /**
     * Offline, the stored keys are handed back at once; online they are replaced by the server's.
     */
    public GetPrivateKeys getPrivateKeys(Context context, BaseNetworkRequestCallback callback) {
        // The list parameters are null; the query map is built by GetPrivateKeys itself.
        GetPrivateKeys getPrivateKeys = new GetPrivateKeys(context, null, GetPrivateKeys.prepareQueryParameters(), callback);
        getPrivateKeys.execute(api);
        return getPrivateKeys;
    }

    /**
     * Loads the user and stores it for the SDK; cancelGetUser drops the running load.
     */
    public GetUser getUser(Context context, BaseNetworkRequestCallback callback) {
        // Cancelling before replacing keeps the field from losing track of a load still running.
        // Without it, the older load could still report to its callback with no handle left to
        // drop it.
        cancelGetUser();
        getUserRequest = new GetUser(context, null, GetUser.prepareQueryParameters(), callback);
        getUserRequest.execute(api);
        return getUserRequest;
    }

    public void cancelGetUser() {
        if (getUserRequest != null) {
            getUserRequest.unSubscribe();
            // Cleared so that a second cancel, or the next getUser, finds nothing left to drop.
            getUserRequest = null;
        }
    }

    public GetPaymentMethods getPaymentMethods(String organizationUuid, BaseNetworkRequestCallback callback) {
        // Built with the stored Application, as deletePaymentMethod is, so callers pass no
        // Context. The organization uuid goes into the query map.
        GetPaymentMethods getPaymentMethods = new GetPaymentMethods(application, null,
                GetPaymentMethods.prepareQueryParameters(organizationUuid), callback);
        getPaymentMethods.execute(api);
        return getPaymentMethods;
    }

    public DeletePaymentMethod deletePaymentMethod(String paymentMethodUuid, BaseNetworkRequestCallback callback) {
        // The uuid goes to the request itself rather than into a query map.
        DeletePaymentMethod deletePaymentMethod = new DeletePaymentMethod(application, paymentMethodUuid, callback);
        deletePaymentMethod.execute(api);
        return deletePaymentMethod;
    }
}
