/*
 * Requests the user's private keys through the shared BaseNetworkRequest flow. When there is no
 * connectivity, the constructor itself answers with the keys stored in PrivateKeyDatabaseManager
 * and signals completion, before any network call.
 */
package co.tallato.sdk;

import android.content.Context;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BaseNetworkRequest;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GetPrivateKeys extends BaseNetworkRequest {
    public GetPrivateKeys(Context context, ArrayList<String> params , Map<String,String> paramsMap, BaseNetworkRequestCallback callback)
    {
        super(context,params, paramsMap, callback);

        if (!ApiUtility.internetIsAvailable(context)) {
            // These callbacks run synchronously inside the constructor, so the caller must be
            // ready for them before construction returns.
            callback.onNetworkRequestSuccessWithResponse(PrivateKeyDatabaseManager.getInstance(context).getPrivateKeys());
            callback.onNetworkRequestSuccessfullyCompleted();
        }
    }

    public static Map<String,String> prepareQueryParameters(){
        return new HashMap<>();
    }

    @Override
    protected Observable<Response> getObservable(final API api, final Map<String,String> paramsMap){
       return api.getPrivateKey(paramsMap);
    }

    @Override
    protected void parseResponseData(final co.tallato.sdk.model.common.Data data) {
        // Deletes the stored keys before saving, so the database holds only the keys from this
        // response and none from earlier ones.
        PrivateKeyDatabaseManager.getInstance(context).delete();
        PrivateKeyDatabaseManager.getInstance(context).savePrivateKeys(data.privateKeys);
        callback.onNetworkRequestSuccessWithResponse(data);
    }
}
