/*
 * Order history repository that goes straight to the server. getReceiptsAsync hands its paging and
 * sort arguments unchanged to the remote store and returns that store's Deferred. No local store
 * read or network check happens in between.
 */
package co.tallato.data.purchase_history

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.OrderHistoryRepository
import kotlinx.coroutines.Deferred

/**
 * Orders always come from the server.
 */
class OrderHistoryRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: OrderHistoryRemoteEntityStore,
    localStore: OrderHistoryLocalEntityStore
) : RepositoryImpl<OrderHistoryRemoteEntityStore, OrderHistoryLocalEntityStore>(networkManager, remoteStore, localStore),
    OrderHistoryRepository {

    /**
     * The Deferred is returned without being awaited, so the caller decides when the request's
     * result is read.
     */
    override fun getReceiptsAsync(perPage: Int, pageNo: Int, sortBy: String, order: String): Deferred<BMResponse> =
        remoteStore.getReceiptsAsync(perPage, pageNo, sortBy, order)
}
