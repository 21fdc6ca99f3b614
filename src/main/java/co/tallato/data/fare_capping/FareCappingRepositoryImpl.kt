/*
 * Fare capping repository whose single suspend call reads the fare caps from the remote store and
 * returns them as received.
 */
package co.tallato.data.fare_capping

import co.tallato.data.RepositoryImpl
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareCappingRepository

/**
 * Fare caps always come from the server.
 */
class FareCappingRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: FareCappingRemoteEntityStore,
    localStore: FareCappingLocalEntityStore
) : RepositoryImpl<FareCappingRemoteEntityStore, FareCappingLocalEntityStore>(networkManager, remoteStore, localStore),
    FareCappingRepository {

    /**
     * Suspends until the remote store answers. Nothing here catches or keeps a copy, so exceptions
     * pass to the caller and each call reaches the remote store again.
     */
    override suspend fun getFareCappings(): Response<FareCappingResponse> =
        remoteStore.getFareCappings()
}
