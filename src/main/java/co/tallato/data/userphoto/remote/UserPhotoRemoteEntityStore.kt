package co.tallato.data.userphoto.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto

/**
 * The user's account photo on the server: its status, and the upload of a new one.
 */
interface UserPhotoRemoteEntityStore : RemoteEntityStore {
    suspend fun getUserPhoto(): Response<UserPhotoResponse>
    suspend fun setUserPhoto(photo: UserPhoto): Response<UserPhotoResponse>
}
