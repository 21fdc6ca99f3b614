package co.tallato.data.purchase_history.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * The user's past orders (receipts).
 */
interface OrderHistoryRemoteEntityStore : RemoteEntityStore {
    /** One page of the user's orders; pageNo starts at 1. */
    fun getReceiptsAsync(perPage: Int, pageNo: Int, sortBy: String, order: String): Deferred<BMResponse>
}
