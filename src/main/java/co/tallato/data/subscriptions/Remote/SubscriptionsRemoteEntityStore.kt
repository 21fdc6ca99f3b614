/*
 * Two non-suspending calls, each returning a Deferred BMResponse. One lists subscriptions for an
 * optional fare media id, and the other cancels one by UUID with a caller-built JSON body.
 */
package co.tallato.data.subscriptions.Remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred

/**
 * The user's subscriptions (pass auto renewals).
 */
interface SubscriptionsRemoteEntityStore : RemoteEntityStore {
    fun getSubscriptionsAsync(fareMediaId: String?): Deferred<BMResponse>
    fun cancelSubscriptionAsync(subscriptionUuid: String, body: JsonObject): Deferred<BMResponse>
}
