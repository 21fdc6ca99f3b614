/*
 * The agency repository's one operation, getAgencyList, goes straight to the remote store. The
 * network manager and local store given to the base class are not consulted on this path.
 */
package co.tallato.data.agency

import co.tallato.data.RepositoryImpl
import co.tallato.data.agency.local.AgencyLocalEntityStore
import co.tallato.data.agency.remote.AgencyRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AgencyRepository

/**
 * The agency list always comes from the server.
 */
class AgencyRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: AgencyRemoteEntityStore,
    localStore: AgencyLocalEntityStore
) : RepositoryImpl<AgencyRemoteEntityStore, AgencyLocalEntityStore>(networkManager, remoteStore, localStore),
    AgencyRepository {

    /**
     * Suspends until the remote store answers, then returns its Response unchanged.
     */
    override suspend fun getAgencyList(): Response<AgencyListResponse> =
        remoteStore.getAgencyList()
}
