package co.tallato.domain.repository

import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.model.common.Response

interface AgencyRepository : Repository {
    /** The agencies of the organization (GET /organizations). */
    suspend fun getAgencyList(): Response<AgencyListResponse>
}
