/*
 * Holds a nullable list of notification settings that defaults to an empty mutable list.
 */
package co.tallato.domain.model.notificationSettings

data class NotificationSettingsResponse(
    val notificationSettings: MutableList<NotificationSettings>? = mutableListOf()
)
