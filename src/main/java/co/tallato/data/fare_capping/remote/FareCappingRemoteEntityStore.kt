/*
 * Remote side of the fare capping repository, with one suspending read.
 */
package co.tallato.data.fare_capping.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.model.common.Response

/**
 * The user's fare caps on the server.
 */
interface FareCappingRemoteEntityStore : RemoteEntityStore {
    /**
     * FareCappingRepositoryImpl calls this on every getFareCappings, with no caching between
     * calls.
     */
    suspend fun getFareCappings(): Response<FareCappingResponse>
}
