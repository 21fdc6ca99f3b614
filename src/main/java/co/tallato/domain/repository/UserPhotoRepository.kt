/*
 * Declares suspend calls to read the user's photo and to set a new one; both return a typed
 * Response of UserPhotoResponse.
 */
package co.tallato.domain.repository

import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto

interface UserPhotoRepository : Repository {
    suspend fun getUserPhoto(): Response<UserPhotoResponse>

    suspend fun setUserPhoto(photo: UserPhoto): Response<UserPhotoResponse>
}
