package co.tallato.data.userphoto.local

import co.tallato.data.data_store.local.LocalEntityStore
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto

/**
 * The user's account photo kept on the device (one at most).
 */
interface UserPhotoLocalEntityStore : LocalEntityStore {
    suspend fun getUserPhoto(): Response<UserPhotoResponse>
    suspend fun saveUserPhoto(photo: UserPhoto): Response<UserPhotoResponse>
}
