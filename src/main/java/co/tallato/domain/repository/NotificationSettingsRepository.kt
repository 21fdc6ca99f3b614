/*
 * Declares reading the notification settings and saving a NotificationSettingTypes value; the
 * save's result is an untyped Response<Any>.
 */
package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse

interface NotificationSettingsRepository : Repository {
    suspend fun getNotificationSettings(): Response<NotificationSettingsResponse>

    /** Saves the permissions of one notification type. */
    suspend fun updateNotificationPermissions(notificationSettingTypes: NotificationSettingTypes): Response<Any>
}
