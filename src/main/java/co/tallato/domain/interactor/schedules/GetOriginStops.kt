/*
 * Fetches the origin stops from GTFSRepository.getOriginStops with no request data, taking
 * UseCase.EmptyRequestValues as input. The repository's Response is returned as is, and the
 * ErrorHandler is only passed to the UseCaseV2 constructor.
 */
package co.tallato.domain.interactor.schedules

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.GTFSRepository
import co.tallato.gtfs.Stop

class GetOriginStops(val repository: GTFSRepository,
                     handler: ErrorHandler) : UseCaseV2<UseCase.EmptyRequestValues, List<Stop>>(handler) {
    override suspend fun execute(values: UseCase.EmptyRequestValues): Response<List<Stop>> {
        return repository.getOriginStops()
    }
}
