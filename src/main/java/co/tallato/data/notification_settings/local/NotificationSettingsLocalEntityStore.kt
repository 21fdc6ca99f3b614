package co.tallato.data.notification_settings.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the notification settings repository; settings are always read from the server.
 */
interface NotificationSettingsLocalEntityStore : LocalEntityStore
