/*
 * Repository for app support requests. Its one method passes the form's map to the remote store
 * and returns that store's Response unchanged.
 */
package co.tallato.data.native_app_support

import co.tallato.data.RepositoryImpl
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.NativeAppSupportRepository

/**
 * Support requests go straight to the server.
 */
class NativeAppSupportRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: NativeAppSupportRemoteEntityStore,
    localStore: NativeAppSupportLocalEntityStore
) : RepositoryImpl<NativeAppSupportRemoteEntityStore, NativeAppSupportLocalEntityStore>(networkManager, remoteStore, localStore),
    NativeAppSupportRepository {

    /**
     * The reply body is typed as Any, so no particular model is parsed for it at this layer.
     */
    override suspend fun sendAppSupportMail(params: Map<String, String>): Response<Any> =
        remoteStore.sendAppSupportMail(params)
}
