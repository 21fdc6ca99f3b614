/*
 * Holds the list of notifications; it defaults to empty but may be null.
 */
package co.tallato.domain.model.notification

data class NotificationResponse(
        val notifications: List<Notification>? = mutableListOf()
)
