/*
 * Declares fetching the user's notifications and marking one as read by its id, with a Boolean
 * result.
 */
package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.NotificationResponse

interface NotificationRepository : Repository {
    suspend fun getNotifications(): Response<NotificationResponse>

    suspend fun markNotificationAsRead(id: String): Response<Boolean>
}
