/*
 * Fetches the user's notification settings, grouped by type, through the repository's suspending
 * call. No input is needed.
 */
package co.tallato.domain.interactor.notification_settings

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse
import co.tallato.domain.repository.NotificationSettingsRepository

/**
 * The user's notification settings, by group and type.
 */
class GetNotificationSettingsUseCase(val repository: NotificationSettingsRepository, handler: ErrorHandler) :
    UseCaseV2<Unit, NotificationSettingsResponse>(handler) {

    override suspend fun execute(input: Unit): Response<NotificationSettingsResponse> =
        repository.getNotificationSettings()
}
