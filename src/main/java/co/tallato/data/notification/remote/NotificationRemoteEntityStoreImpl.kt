/*
 * Answers NotificationRemoteEntityStore by passing the call straight to the coroutine platform API
 * held by OvertureRestApiStore, with no mapping or caching of its own.
 */
package co.tallato.data.notification.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.NotificationResponse

class NotificationRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    NotificationRemoteEntityStore {

    /**
     * The API's Response comes back unchanged, so callers receive any error content exactly as the
     * API reported it.
     */
    override suspend fun getNotifications(): Response<NotificationResponse> =
        coroutineOvertureApi.getNotifications()
}
