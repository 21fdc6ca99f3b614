package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

interface TicketHistoryRepository : Repository {
    /** One page of the user's passes in the given state (e.g. EXPIRED). */
    fun getTicketHistoryAsync(version: Int, passStatus: String, nextPageToken: String?): Deferred<BMResponse>
}
