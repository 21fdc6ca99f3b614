package co.tallato.domain.interactor.notification_settings

import co.tallato.domain.model.notificationSettings.NotificationSettingTypes

/**
 * The notification type whose permissions are saved.
 */
class NotificationPermissionsRequestValues(val notificationSettingTypes: NotificationSettingTypes)
