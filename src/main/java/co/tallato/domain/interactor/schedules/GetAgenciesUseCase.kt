/*
 * Returns the GTFS agencies by delegating to GTFSRepository.getAgencies. The request carries no
 * values, so UseCase.EmptyRequestValues is the input type, and the ErrorHandler only goes to the
 * UseCaseV2 base.
 */
package co.tallato.domain.interactor.schedules

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.GTFSRepository
import co.tallato.gtfs.Agency

class GetAgenciesUseCase(val repository: GTFSRepository,
                         handler: ErrorHandler): UseCaseV2<UseCase.EmptyRequestValues, List<Agency>>(handler) {
    override suspend fun execute(values: UseCase.EmptyRequestValues): Response<List<Agency>> {
        return repository.getAgencies()
    }
}
