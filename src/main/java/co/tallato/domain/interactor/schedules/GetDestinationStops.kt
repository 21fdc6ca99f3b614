/*
 * Fetches destination stops for one origin. Only originId is read from GTFSRequestValues and
 * passed to GTFSRepository.getDestinations, whose Response is returned unchanged.
 */
package co.tallato.domain.interactor.schedules

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.GTFSRepository
import co.tallato.gtfs.Stop

class GetDestinationStops(val repository: GTFSRepository,
                          handler: ErrorHandler) : UseCaseV2<GTFSRequestValues, List<Stop>>(handler) {

    override suspend fun execute(values: GTFSRequestValues): Response<List<Stop>> {
        return repository.getDestinations(values.originId)
    }
}
