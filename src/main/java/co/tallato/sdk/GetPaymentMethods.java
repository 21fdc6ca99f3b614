package co.tallato.sdk;

import android.content.Context;

import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BaseNetworkRequest;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Loads the user's payment methods; the callback receives the response Data (cards, PayPal
 * accounts, wallets ...).
 */
public class GetPaymentMethods extends BaseNetworkRequest {

    public GetPaymentMethods(Context context, ArrayList<String> params, Map<String, String> paramsMap, BaseNetworkRequestCallback callback) {
        super(context, params, paramsMap, callback);
    }

    /**
     * The query of the call: the organization whose methods are wanted, when given.
     */
    public static Map<String, String> prepareQueryParameters(String organizationUuid) {
        Map<String, String> paramsMap = new HashMap<>();
        if (organizationUuid != null && !organizationUuid.isEmpty()) {
            paramsMap.put("organization_uuid", organizationUuid);
        }
        return paramsMap;
    }

    @Override
    protected Observable<Response> getObservable(final API api, final Map<String, String> paramsMap) {
        return api.getPaymentMethods(paramsMap);
    }

    @Override
    protected void parseResponseData(final co.tallato.sdk.model.common.Data data) {
        callback.onNetworkRequestSuccessWithResponse(data);
    }
}
