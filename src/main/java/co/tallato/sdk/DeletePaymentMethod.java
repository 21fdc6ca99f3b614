/*
 * Network request that deletes one payment method. The constructor stores the method's UUID as the
 * only positional parameter with no query map, getObservable passes that UUID to the API's delete
 * call, and parseResponseData ignores the returned data.
 */
package co.tallato.sdk;

import android.content.Context;

import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BaseNetworkRequest;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import rx.Observable;

/**
 * Deletes one payment method; success is reported through onNetworkRequestSuccessfullyCompleted.
 */
public class DeletePaymentMethod extends BaseNetworkRequest {

    public DeletePaymentMethod(Context context, String paymentMethodUuid, BaseNetworkRequestCallback callback) {
        // Wrapped in a mutable ArrayList because the base class takes an ArrayList. params.get(0)
        // in getObservable depends on this single element.
        super(context, new ArrayList<>(Collections.singletonList(paymentMethodUuid)), null, callback);
    }

    @Override
    protected Observable<Response> getObservable(final API api, final Map<String, String> paramsMap) {
        // Uses the stored UUID rather than paramsMap, which is null for this request.
        return api.deletePaymentMethod(params.get(0));
    }

    @Override
    protected void parseResponseData(final co.tallato.sdk.model.common.Data data) {
    }
}
