/*
 * Answers GTFS agency, stop and schedule queries from a local database. Each call is delegated to
 * one GTFSDbHelper built from the same context, and the helper's list is wrapped in the data field
 * of a Response. onOpenRequested opens the database through that helper, and the query methods
 * read through the same helper.
 */
package co.tallato.data.schedules.local

import android.content.Context
import co.tallato.data.data_store.local.SQLCipherLocalStore
import co.tallato.domain.model.common.Response
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import java.util.Date

/** Implementation of [GTFSLocalEntityStore] to fetch data from the local db **/
class GTFSLocalEntityStoreImpl(context: Context) : SQLCipherLocalStore(context),
    GTFSLocalEntityStore {

    /**
     * The open request and every query go through this one helper instance.
     */
    private val dbHelper: GTFSDbHelper = GTFSDbHelper(context)

    override fun onOpenRequested() {
        // writableDatabase is read only to open or create the database. The returned object is
        // discarded.
        dbHelper.writableDatabase
    }

    override fun deleteAll() {}

    /** See [GTFSDbHelper.getAgencies] **/
    override fun getAgencies(): Response<List<Agency>> =
        Response(data = dbHelper.agencies)

    /** See [GTFSDbHelper.getDestinations] **/
    override fun getDestinations(origin: String?): Response<List<Stop>> =
        Response(data = dbHelper.getDestinations(origin))

    /** See [GTFSDbHelper.getStops] **/
    override fun getOriginStops(): Response<List<Stop>> =
        Response(data = dbHelper.stops)

    /** See [GTFSDbHelper.getStopTimesWithDuration] **/
    override fun getSchedules(
        origin: String?,
        destination: String?,
        date: Date?
    ): Response<List<Schedule>> {
        // Null values for origin, destination or date reach the helper as given. This method adds
        // no checks or error handling, only the Response wrapper.
        return Response(
            data = dbHelper.getStopTimesWithDuration(origin, destination, date)
        )
    }
}
