/*
 * Serves the user photo from the server when the network is up and mirrors it into the local
 * store, or reads only the local copy when offline. Writes go to the remote store first. Only a
 * response that carries a photo is cached, and a successful write returns what the local store
 * reads back after saving.
 */
package co.tallato.data.userphoto

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.domain.repository.UserPhotoRepository
import timber.log.Timber

class UserPhotoRepositoryImpl constructor(
    networkManager: NetworkManager,
    remoteStore: UserPhotoRemoteEntityStore,
    localStore: UserPhotoLocalEntityStore
) :
    RepositoryImpl<UserPhotoRemoteEntityStore, UserPhotoLocalEntityStore>(networkManager, remoteStore, localStore),
    UserPhotoRepository {

    override suspend fun getUserPhoto(): Response<UserPhotoResponse> {
        return if (!networkManager.isNetworkAvailable) {
            localStore.getUserPhoto()
                .also {
                    Timber.d("Fetching Photo only locally")
                }
        } else {
            // Online path: a response with any errors, or with no data object, is returned
            // unchanged and the cache is left as it was.
            val response = remoteStore.getUserPhoto()
            when {
                !response.errors.isNullOrEmpty() -> return response
                response.data == null -> return response
                else -> {
                    // Saving replaces the cached row. The save's own result is discarded, and the
                    // caller gets the remote response.
                    saveUserPhoto(response.data?.userPhoto!!)
                }
            }
            response
        }
    }

    suspend fun saveUserPhoto(photo: UserPhoto) = localStore.saveUserPhoto(photo)

    override suspend fun setUserPhoto(photo: UserPhoto): Response<UserPhotoResponse> {
        val response = remoteStore.setUserPhoto(photo)
        // A response without a photo ends here unchanged. Otherwise the caller gets the local
        // store's read-back after the save, not the remote response.
        val savedPhoto = response.data?.userPhoto ?: return response
        return saveUserPhoto(savedPhoto)
    }
}
