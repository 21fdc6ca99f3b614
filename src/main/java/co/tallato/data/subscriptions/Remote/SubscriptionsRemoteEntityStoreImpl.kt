/*
 * Remote subscriptions store on OvertureRestApiStore that forwards both calls to the inherited
 * coroutineOvertureApi and returns its Deferred unawaited.
 */
package co.tallato.data.subscriptions.Remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred

class SubscriptionsRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    SubscriptionsRemoteEntityStore {

    /**
     * A null fareMediaId is passed on as null.
     */
    override fun getSubscriptionsAsync(fareMediaId: String?): Deferred<BMResponse> =
        coroutineOvertureApi.getSubscriptionsAsync(fareMediaId)

    /**
     * The body goes out exactly as the caller built it; nothing is added here.
     */
    override fun cancelSubscriptionAsync(subscriptionUuid: String, body: JsonObject): Deferred<BMResponse> =
        coroutineOvertureApi.cancelSubscriptionAsync(subscriptionUuid, body)
}
