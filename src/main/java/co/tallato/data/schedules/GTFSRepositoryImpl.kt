/*
 * Schedule repository whose four suspend methods each switch to Dispatchers.IO, run the matching
 * local store call and return its Response. The local reads therefore run on the IO dispatcher
 * whatever thread the caller suspends from. The remote store and network manager go only to
 * RepositoryImpl and are not used by these methods.
 */
package co.tallato.data.schedules

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.schedules.local.GTFSLocalEntityStore
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.GTFSRepository
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Schedules are read from the feed kept on the device, off the main thread.
 */
class GTFSRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: GTFSRemoteEntityStore,
    localStore: GTFSLocalEntityStore
) : RepositoryImpl<GTFSRemoteEntityStore, GTFSLocalEntityStore>(networkManager, remoteStore, localStore),
    GTFSRepository {

    override suspend fun getAgencies(): Response<List<Agency>> =
        withContext(Dispatchers.IO) { localStore.getAgencies() }

    override suspend fun getOriginStops(): Response<List<Stop>> =
        withContext(Dispatchers.IO) { localStore.getOriginStops() }

    /**
     * originId may be null and is passed on as is; what a null origin yields is up to the local
     * store.
     */
    override suspend fun getDestinations(originId: String?): Response<List<Stop>> =
        withContext(Dispatchers.IO) { localStore.getDestinations(originId) }

    override suspend fun getSchedules(originId: String?, destinationId: String?, date: Date?): Response<List<Schedule>> =
        withContext(Dispatchers.IO) { localStore.getSchedules(originId, destinationId, date) }
}
