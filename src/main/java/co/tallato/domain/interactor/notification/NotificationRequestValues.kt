package co.tallato.domain.interactor.notification

/**
 * The notification to act on.
 */
class NotificationRequestValues(val id: String)
