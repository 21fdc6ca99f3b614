/*
 * Marks one notification, chosen by id, as read through the repository's suspending call.
 */
package co.tallato.domain.interactor.notification

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.NotificationRepository

/**
 * Marks one notification as read.
 */
class MarkNotificationAsReadUseCase(val repository: NotificationRepository, handler: ErrorHandler) :
    UseCaseV2<NotificationRequestValues, Boolean>(handler) {

    override suspend fun execute(input: NotificationRequestValues): Response<Boolean> =
        repository.markNotificationAsRead(input.id)
}
