/*
 * Holds the user photo returned by the repository, which may be null.
 */
package co.tallato.domain.interactor.userphoto

import androidx.annotation.Keep

import co.tallato.domain.model.userphoto.UserPhoto

@Keep
data class UserPhotoResponse(
        val userPhoto: UserPhoto?

)
