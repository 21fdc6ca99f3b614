/*
 * Declares schedule lookups: agencies, origin stops, destinations reached from an origin, and
 * schedules between two stops on a date.
 */
package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import java.util.Date

/**
 * The schedules (GTFS) of the agencies.
 */
interface GTFSRepository : Repository {
    suspend fun getAgencies(): Response<List<Agency>>

    suspend fun getOriginStops(): Response<List<Stop>>

    suspend fun getDestinations(originId: String?): Response<List<Stop>>

    /**
     * All three inputs are nullable.
     */
    suspend fun getSchedules(originId: String?, destinationId: String?, date: Date?): Response<List<Schedule>>
}
