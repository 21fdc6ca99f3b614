package co.tallato.domain.repository

import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.model.common.Response

interface FareCappingRepository : Repository {
    /** The user's fare caps and their progress. */
    suspend fun getFareCappings(): Response<FareCappingResponse>
}
