/*
 * Serves notification settings to the domain layer by forwarding both calls to the remote store
 * that RepositoryImpl holds. The network manager and local store go only to the base class.
 * Neither method here checks connectivity or touches the local store, whose interface declares
 * nothing.
 */
package co.tallato.data.notification_settings

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse
import co.tallato.domain.repository.NotificationSettingsRepository

/**
 * Notification settings are read from and saved on the server.
 */
class NotificationSettingsRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: NotificationSettingsRemoteEntityStore,
    localStore: NotificationSettingsLocalEntityStore
) : RepositoryImpl<NotificationSettingsRemoteEntityStore, NotificationSettingsLocalEntityStore>(networkManager, remoteStore, localStore),
    NotificationSettingsRepository {

    /**
     * The remote store's Response is returned as is, with no caching.
     */
    override suspend fun getNotificationSettings(): Response<NotificationSettingsResponse> =
        remoteStore.getNotificationSettings()

    /**
     * The settings object passes through unchanged, and the Response<Any> result gives callers no
     * typed body.
     */
    override suspend fun updateNotificationPermissions(notificationSettingTypes: NotificationSettingTypes): Response<Any> =
        remoteStore.updateNotificationPermissions(notificationSettingTypes)
}
