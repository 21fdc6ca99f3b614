package co.tallato.domain.repository

import co.tallato.domain.model.common.Response

interface TransferPassRepository : Repository {
    /**
     * Moves the pass to the given storage location (the ordinal of the ticket storage
     * location: device or cloud), for this device.
     */
    suspend fun transferPass(passUuid: String, storageLocation: Int, deviceId: String?): Response<Any>
}
