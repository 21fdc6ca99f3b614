package co.tallato.data.notification.local

import co.tallato.data.data_store.local.LocalEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.Notification
import co.tallato.domain.model.notification.NotificationResponse

/**
 * Notifications kept on the device, with the read flag the user set.
 */
interface NotificationLocalEntityStore : LocalEntityStore {

    /** The cached notifications. */
    suspend fun getNotifications(): Response<NotificationResponse>

    /** Replaces the cache with [notifications], keeping the read flags of the ids already cached. */
    suspend fun saveNotifications(notifications: MutableList<Notification>): MutableList<Notification>

    /** Marks the cached notification [notificationId] as read. */
    suspend fun markNotificationAsRead(notificationId: String): Response<Boolean>
}
