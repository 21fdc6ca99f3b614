/*
 * Fetches the user's receipts through the coroutine client it inherits from OvertureRestApiStore.
 * It passes the paging and sort arguments on unchanged and returns the client's Deferred
 * unawaited.
 */
package co.tallato.data.purchase_history.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * All three constructor values go straight to OvertureRestApiStore; the coroutineOvertureApi used
 * below is an inherited member, not this constructor's parameter.
 */
class OrderHistoryRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    OrderHistoryRemoteEntityStore {

    override fun getReceiptsAsync(perPage: Int, pageNo: Int, sortBy: String, order: String): Deferred<BMResponse> =
        coroutineOvertureApi.getReceiptsAsync(perPage, pageNo, sortBy, order)
}
