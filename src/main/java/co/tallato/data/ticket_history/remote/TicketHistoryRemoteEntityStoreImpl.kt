/*
 * Remote side of the pass history. The call goes to the coroutineOvertureApi handed to the
 * OvertureRestApiStore base, with the version, pass status and page token passed as given. The
 * resulting Deferred is returned without being awaited.
 */
package co.tallato.data.ticket_history.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

class TicketHistoryRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    TicketHistoryRemoteEntityStore {

    override fun getTicketHistoryAsync(version: Int, passStatus: String, nextPageToken: String?): Deferred<BMResponse> =
        coroutineOvertureApi.getTicketHistoryAsync(version, passStatus, nextPageToken)
}
