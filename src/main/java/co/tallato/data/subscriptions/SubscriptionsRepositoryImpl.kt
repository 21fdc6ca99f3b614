/*
 * Subscriptions repository that forwards listing and cancelling to the remote store and returns
 * its Deferred untouched. The network manager and local store are only handed to RepositoryImpl.
 */
package co.tallato.data.subscriptions

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.SubscriptionsRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred

/**
 * Subscriptions always come from the server.
 */
class SubscriptionsRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: SubscriptionsRemoteEntityStore,
    localStore: SubscriptionsLocalEntityStore
) : RepositoryImpl<SubscriptionsRemoteEntityStore, SubscriptionsLocalEntityStore>(networkManager, remoteStore, localStore),
    SubscriptionsRepository {

    /**
     * fareMediaId, null included, goes to the remote store unchanged.
     */
    override fun getSubscriptionsAsync(fareMediaId: String?): Deferred<BMResponse> =
        remoteStore.getSubscriptionsAsync(fareMediaId)

    /**
     * There is no await here, so the cancellation's result arrives only when the caller awaits.
     */
    override fun cancelSubscriptionAsync(subscriptionUuid: String, body: JsonObject): Deferred<BMResponse> =
        remoteStore.cancelSubscriptionAsync(subscriptionUuid, body)
}
