package co.tallato.data.notification_settings.local

/**
 * Implementation of [NotificationSettingsLocalEntityStore].
 */
class NotificationSettingsLocalEntityStoreImpl : NotificationSettingsLocalEntityStore
