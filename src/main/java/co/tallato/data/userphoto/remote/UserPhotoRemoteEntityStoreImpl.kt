/*
 * Server side of the account photo. getUserPhoto fetches the current photo response, and
 * setUserPhoto uploads the given UserPhoto. Each forwards to the coroutineOvertureApi held by the
 * OvertureRestApiStore base and returns its Response unchanged, suspending until the call
 * completes.
 */
package co.tallato.data.userphoto.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto

class UserPhotoRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    UserPhotoRemoteEntityStore {

    override suspend fun getUserPhoto(): Response<UserPhotoResponse> =
        coroutineOvertureApi.getUserPhoto()

    override suspend fun setUserPhoto(photo: UserPhoto): Response<UserPhotoResponse> =
        coroutineOvertureApi.setUserPhoto(photo)
}
