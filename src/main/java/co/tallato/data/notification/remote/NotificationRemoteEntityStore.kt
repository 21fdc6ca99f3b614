/*
 * Declares the one suspending server read for notifications.
 */
package co.tallato.data.notification.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.NotificationResponse

/**
 * Notifications the server holds for the user.
 */
interface NotificationRemoteEntityStore : RemoteEntityStore {
    /**
     * Returns the same type as NotificationLocalEntityStore.getNotifications, so either source can
     * answer a caller.
     */
    suspend fun getNotifications(): Response<NotificationResponse>
}
