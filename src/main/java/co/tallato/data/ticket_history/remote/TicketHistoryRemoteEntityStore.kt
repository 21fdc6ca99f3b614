package co.tallato.data.ticket_history.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * The user's used and expired passes.
 */
interface TicketHistoryRemoteEntityStore : RemoteEntityStore {
    /** nextPageToken is null for the first page. */
    fun getTicketHistoryAsync(version: Int, passStatus: String, nextPageToken: String?): Deferred<BMResponse>
}
