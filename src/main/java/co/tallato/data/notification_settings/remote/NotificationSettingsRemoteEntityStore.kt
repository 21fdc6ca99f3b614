/*
 * Declares the two suspending server calls for notification settings: one reads the settings and
 * one writes permissions back.
 */
package co.tallato.data.notification_settings.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse

/**
 * The user's notification categories and the permissions set for each.
 */
interface NotificationSettingsRemoteEntityStore : RemoteEntityStore {
    suspend fun getNotificationSettings(): Response<NotificationSettingsResponse>
    /**
     * Takes the full NotificationSettingTypes object and returns Response<Any>, so no typed
     * settings come back from the write.
     */
    suspend fun updateNotificationPermissions(notificationSettingTypes: NotificationSettingTypes): Response<Any>
}
