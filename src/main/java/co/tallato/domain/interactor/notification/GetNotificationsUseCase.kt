/*
 * Fetches the user's notifications through the repository's suspending call. No input is needed.
 */
package co.tallato.domain.interactor.notification

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.NotificationResponse
import co.tallato.domain.repository.NotificationRepository

/**
 * The user's notifications.
 */
class GetNotificationsUseCase(val repository: NotificationRepository, handler: ErrorHandler) :
    UseCaseV2<Unit, NotificationResponse>(handler) {

    /**
     * The Response is returned as is. GetUnreadNotificationsCount reads the same repository call
     * to count unread items.
     */
    override suspend fun execute(input: Unit): Response<NotificationResponse> = repository.getNotifications()
}
