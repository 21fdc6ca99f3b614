package co.tallato.data.agency.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.model.common.Response

/**
 * Agencies (organizations) the user can buy from, served by the accounts server.
 */
interface AgencyRemoteEntityStore : RemoteEntityStore {
    /** The agencies of the organization. */
    suspend fun getAgencyList(): Response<AgencyListResponse>
}
