/*
 * Supplies notifications from the server when the network is up and from the local cache when it
 * is not, writing each server list that has data into the cache first. Read state lives only in
 * the cache, so marking as read touches only the local row, and saving keeps the stored flags.
 */
package co.tallato.data.notification

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.notification.local.NotificationLocalEntityStore
import co.tallato.data.notification.remote.NotificationRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.Notification
import co.tallato.domain.model.notification.NotificationResponse
import co.tallato.domain.repository.NotificationRepository

class NotificationRepositoryImpl(networkManager: NetworkManager,
                                 cloudStore: NotificationRemoteEntityStore,
                                 localStore: NotificationLocalEntityStore)
    : RepositoryImpl<NotificationRemoteEntityStore, NotificationLocalEntityStore>(networkManager, cloudStore, localStore), NotificationRepository {

    override suspend fun getNotifications(): Response<NotificationResponse> {

        // Offline, the cached rows are returned as they are, with no server call.
        if (networkManager.isNetworkAvailable.not()) {
            return localEntityStore.getNotifications()
        } else {
            val response = remoteEntityStore.getNotifications()
            // A response without data is passed back untouched, and the cache is left as it was.
            if (response.data == null) return response
            // A missing notification list becomes an empty list, so saving it empties the
            // cache.
            val notifications = response.data?.notifications?.toMutableList() ?: mutableListOf()
            val localNotifications = saveNotifications(notifications)
            // A response without data is returned as is; otherwise callers get only the saved list.
            return Response(null, null, NotificationResponse(localNotifications))
        }

    }

    override suspend fun markNotificationAsRead(id: String): Response<Boolean> {
        return localEntityStore.markNotificationAsRead(id)
    }

    /**
     * Returns the list after the local store has copied the cached read flags onto it.
     */
    suspend fun saveNotifications(notifications: MutableList<Notification>): MutableList<Notification> {
        return localEntityStore.saveNotifications(notifications)
    }
}
