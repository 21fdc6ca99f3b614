/*
 * Fetches schedules between two stops on a date. It passes originId, destinationId and date from
 * GTFSRequestValues, in that order, to GTFSRepository.getSchedules and returns its Response of
 * Schedule objects unchanged.
 */
package co.tallato.domain.interactor.schedules

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.GTFSRepository
import co.tallato.gtfs.DataObjects.Schedule

class GetSchedules(val repository: GTFSRepository,
                   handler: ErrorHandler) : UseCaseV2<GTFSRequestValues, List<Schedule>>(handler) {
    override suspend fun execute(values: GTFSRequestValues): Response<List<Schedule>> {
        return repository.getSchedules(values.originId, values.destinationId, values.date)
    }
}
