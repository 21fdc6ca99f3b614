package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred

interface SubscriptionsRepository : Repository {
    /** The user's subscriptions; with a fare medium id, that card's auto renewals. */
    fun getSubscriptionsAsync(fareMediaId: String?): Deferred<BMResponse>

    /** Changes (cancels) one subscription with the given body. */
    fun cancelSubscriptionAsync(subscriptionUuid: String, body: JsonObject): Deferred<BMResponse>
}
