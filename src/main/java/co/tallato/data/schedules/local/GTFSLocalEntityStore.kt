/*
 * Declares four queries, each returning a Response: agencies, origin stops, destinations for an
 * origin, and schedules between an origin and destination on a date. The origin, destination and
 * date parameters are nullable.
 */
package co.tallato.data.schedules.local

import co.tallato.data.data_store.local.LocalEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import java.util.Date

/**
 * The agencies' schedules (GTFS feed) kept on the device.
 */
interface GTFSLocalEntityStore : LocalEntityStore {
    fun getAgencies(): Response<List<Agency>>
    fun getDestinations(origin: String?): Response<List<Stop>>
    fun getOriginStops(): Response<List<Stop>>
    fun getSchedules(origin: String?, destination: String?, date: Date?): Response<List<Schedule>>
}
