/*
 * Fetches one page of pass history by passing the version, pass status and page token unchanged to
 * the remote store held by the RepositoryImpl base. The Deferred comes back unawaited, so awaiting
 * it, and handling any failure it carries, is left to the caller.
 */
package co.tallato.data.ticket_history

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.ticket_history.local.TicketHistoryLocalEntityStore
import co.tallato.data.ticket_history.remote.TicketHistoryRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.TicketHistoryRepository
import kotlinx.coroutines.Deferred

/**
 * Past passes always come from the server.
 */
class TicketHistoryRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: TicketHistoryRemoteEntityStore,
    localStore: TicketHistoryLocalEntityStore
) : RepositoryImpl<TicketHistoryRemoteEntityStore, TicketHistoryLocalEntityStore>(networkManager, remoteStore, localStore),
    TicketHistoryRepository {

    override fun getTicketHistoryAsync(version: Int, passStatus: String, nextPageToken: String?): Deferred<BMResponse> =
        remoteStore.getTicketHistoryAsync(version, passStatus, nextPageToken)
}
